package com.dortania.cc.app.util

import android.content.Context
import android.util.TypedValue
import androidx.preference.PreferenceManager

object SettingUtil {

    /**
     * The app's theme colour: the one stored under "color" in the default preferences, else the
     * theme's colorPrimary.
     */
    fun getColor(context: Context): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true)
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("color", typedValue.data)
    }
}
