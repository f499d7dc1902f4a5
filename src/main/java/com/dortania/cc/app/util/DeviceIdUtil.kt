package com.dortania.cc.app.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import java.util.UUID

/**
 * This device's id, shown as a QR code and the base of the activation code, so it must never
 * change: the system's ANDROID_ID, or where there is none an id generated once and kept in the
 * app's own preferences (not in the config folder that an import replaces).
 */
object DeviceIdUtil {

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!TextUtils.isEmpty(androidId)) return androidId
        val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)
        var id = prefs.getString("deviceId", null)
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "")
            prefs.edit().putString("deviceId", id).apply()
        }
        return id!!
    }
}
