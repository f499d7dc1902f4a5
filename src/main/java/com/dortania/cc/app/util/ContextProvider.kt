/*
 * Holds the process Application, fetched once at object init by calling
 * ActivityThread.currentApplication through reflection. The setter can replace it, and context
 * returns its application context.
 */
package com.dortania.cc.app.util

import android.app.Application
import android.content.Context

object ContextProvider {

    private lateinit var sApplication: Application

    var application: Application
        get() = sApplication
        set(application) {
            sApplication = application
        }

    val context: Context
        get() = sApplication.applicationContext

    // 获取application
    init {
        try {
            val aClass = Class.forName("android.app.ActivityThread")
            val classMethod = aClass.getMethod("currentApplication")
            val `object` = classMethod.invoke(null, *arrayOfNulls<Any>(0))
            sApplication = `object` as Application
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
