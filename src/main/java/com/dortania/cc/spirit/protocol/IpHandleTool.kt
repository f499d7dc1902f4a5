/*
 * Checks whether text is a port, a number in a fixed range, a dotted IPv4 address or a
 * colon-separated MAC address, and returns false for bad input.
 */
package com.dortania.cc.spirit.protocol

import android.util.Log

object IpHandleTool {
    /**
     * Any text that toInt cannot parse, including empty or out-of-Int-range text, is caught and
     * gives false; "65535" passes and "65536" fails.
     */
    fun isNetPort(port: String): Boolean {
        var flag = false
        try {
            val intPost = port.toInt()
            if (intPost in 0..65535) {
                flag = true
                Log.i("szy", "intPost Ok = $intPost")
            } else {
                Log.i("szy", "intPost Err = $intPost")
            }
        } catch (ex: Exception) {
        }
        return flag
    }

    fun isNetNum(port: String): Boolean {
        var flag = false
        try {
            val intPost = port.toInt()
            if (intPost in 0..16777215) {
                flag = true
                Log.i("szy", "intPost Ok = $intPost")
            } else {
                Log.i("szy", "intPost Err = $intPost")
            }
        } catch (ex: Exception) {
        }
        return flag
    }

    fun isIpAddr(ipString: String): Boolean {
        if (ipString.length in 7..15) {
            val ipArray = ipString.split("\\.".toRegex()).toTypedArray()
            if (ipArray.size != 4) {
                return false
            }
            for (value in ipArray) {
                try {
                    val intIpValue = value.toInt()
                    if (intIpValue !in 0..255) {
                        // 地址超纲
                        return false
                    }
                } catch (ex: Exception) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * matches needs the whole string to fit, so "aa:BB:01:23:45:67" passes while dashes or a
     * trailing colon fail.
     */
    fun stringIsMac(mac: String): Boolean {
        val r = "([A-Fa-f0-9]{2}:){5}[A-Fa-f0-9]{2}".toRegex()
        return r.matches(mac)
    }
}
