package com.dortania.cc.app

import android.app.Application
import android.content.Context
import com.dortania.cc.app.event.EventViewModel
import com.dortania.cc.hardware.protocol.TypeConfig
import com.tencent.mmkv.MMKV

/**
 * The one event hub of the app.
 */
val eventViewModel: EventViewModel by lazy { EventViewModel() }

/**
 * A byte as unsigned Int, masked: 0x80.toByte() and 0xff gives 128.
 */
infix fun Byte.and(other: Int): Int = toInt() and other

/**
 * The application: the app's context for code that has none of its own.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        // The stores live in the config folder, so exporting or importing that folder carries them.
        MMKV.initialize(TypeConfig.getHostConfigDir(this))
    }

    companion object {
        @JvmStatic
        lateinit var instance: App

        @get:JvmName("context")
        lateinit var context: Context

        @JvmStatic
        fun getContext(): Context = context
    }
}
