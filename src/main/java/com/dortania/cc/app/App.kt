package com.dortania.cc.app

import android.app.Application
import android.content.Context

/**
 * The application: the app's context for code that has none of its own.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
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
