package com.dortania.cc.app.util

import android.util.Log

object UtilLog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun v(tag: String, msg: String) {
        KLog.v(tag, msg)
    }
}
