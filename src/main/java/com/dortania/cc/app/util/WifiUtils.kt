package com.dortania.cc.app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.dortania.cc.spirit.protocol.IpHandleTool

/**
 * Call init before reading ip or hostAddress.
 */
class WifiUtils {
    /**
     * This device's address on the Wi-Fi network, e.g. "192.168.1.23".
     */
    var ip: String = ""
        private set

    /**
     * The gateway of the Wi-Fi network.
     */
    var hostAddress: String = ""
        private set

    fun init(context: Context) {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        ip = intToIp(wifiManager.connectionInfo?.ipAddress ?: 0)
        hostAddress = intToIp(wifiManager.dhcpInfo?.gateway ?: 0)
    }

    /**
     * The int holds the address low byte first.
     */
    private fun intToIp(address: Int): String =
        "${address and 0xFF}.${address shr 8 and 0xFF}.${address shr 16 and 0xFF}.${address shr 24 and 0xFF}"

    companion object {
        @JvmStatic
        fun isCorrectIp(ip: String): Boolean = IpHandleTool.isIpAddr(ip)
    }
}

object WifiUtil {
    fun WifiConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
    }
}
