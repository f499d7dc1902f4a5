package com.dortania.cc.app.util

import android.util.Log

/**
 * Callable from any thread and from Java.
 */
object KLog {
    private const val TAG = "KLog"

    @JvmStatic
    fun v(msg: String) {
        Log.v(TAG, msg)
    }

    @JvmStatic
    fun v(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
