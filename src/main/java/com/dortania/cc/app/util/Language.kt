/*
 * Switches the locale on the given context's resource configuration: "CHINESE" and any unknown
 * value give simplified Chinese, and "ENGLISH" gives English.
 */
package com.dortania.cc.app.util

import android.content.Context
import java.util.Locale

object Language {
    fun configLanguage(context: Context, language: String){
        val config = context.resources.configuration
        if (language == "CHINESE") {
            // 使用中文
            config.setLocale(Locale.SIMPLIFIED_CHINESE)
        } else if (language == "ENGLISH") {
            // 使用英文
            config.setLocale(Locale.ENGLISH)
        }else{
            // 使用默认语言（例如中文）
            config.setLocale(Locale.SIMPLIFIED_CHINESE)
        }
        // This changes only the resources of the context that was passed in.
        context.resources.updateConfiguration(config, null)
    }
}
