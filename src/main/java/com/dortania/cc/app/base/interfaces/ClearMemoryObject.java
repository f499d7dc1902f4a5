/*
 * Contract for objects that can release the memory they hold on request.
 */
package com.dortania.cc.app.base.interfaces;

/**
 * 方便系统在内存不足时清除内存中可以占用的物品。
 */
public interface ClearMemoryObject {
    void clearMemory();
}
