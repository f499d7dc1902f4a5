package com.dortania.cc.app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * @description 主线程任务辅助类
 */
public class BackgroundTasks {

  private BackgroundTasks() {
  }

  public static BackgroundTasks getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Runs at once when called on the main thread, else it is posted to the main looper.
   */
  public void runOnUiThread(Runnable runnable) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run();
    } else {
      new Handler(Looper.getMainLooper()).post(runnable);
    }
  }

  private static class InstanceHolder {
    private static final BackgroundTasks INSTANCE = new BackgroundTasks();
  }
}
