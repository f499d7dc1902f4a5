/*
 * Hands out one shared ThreadPoolExecutor through a holder-based singleton, building the pool on
 * first request and building it again whenever the current one has been shut down.
 */
package com.dortania.cc.app.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @description 线程池辅助类
 */
public class ThreadPoolTools {
  private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
  /**
   * With 4 processors this gives 5 core threads and at most 9 threads in total.
   */
  private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
  private static final int MAX_POOL_SIZE = 2 * CPU_COUNT + 1;
  private static final long KEEP_ALIVE = 5L;

  private ThreadPoolTools() {
  }

  public static ThreadPoolTools getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private InnerThreadPool mInnerThreadPool;

  /**
   * Synchronized so that concurrent first callers cannot each build a pool; shutting down the
   * returned executor makes the next call create a new one.
   */
  public synchronized ThreadPoolExecutor getThreadExecutor() {
    if (mInnerThreadPool == null || mInnerThreadPool.isShutdown()) {
      mInnerThreadPool = new InnerThreadPool(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE);
    }
    return mInnerThreadPool;
  }

  private static class InstanceHolder {
    private static final ThreadPoolTools INSTANCE = new ThreadPoolTools();
  }

  private static class InnerThreadPool extends ThreadPoolExecutor {
    InnerThreadPool(int _corePoolSize,
                    int _maximumPoolSize,
                    long keepAliveTime) {
      // The deque has no bound, so tasks beyond the busy core threads wait in the queue; extra
      // threads, the 5-second keep-alive and the abort policy come into play only when offering to
      // the queue fails.
      super(_corePoolSize, _maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
              new LinkedBlockingDeque<>(), Executors.defaultThreadFactory(),
              new AbortPolicy());
    }
  }
}
