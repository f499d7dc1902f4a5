package com.dortania.cc.hardware.protocol

import android.content.Context
import java.io.File

object TypeConfig {

    /**
     * BIT_8421[i] == 1 shl i, one entry per switch 1..56. The shift counts modulo 32, so entries 32..55
     * repeat entries 0..23, as the readers' `% 32` does.
     */
    val BIT_8421 = IntArray(56) { 1 shl it }

    /**
     * The index of the baud rate is sent to the device.
     */
    val BAUD_RATE = arrayListOf(1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200)

    /**
     * ConfigButtonViewEntity.actionType: 0 group, 1 switch, 2 device of another host, 3 matrix variable
     */
    val ACTION_TYPE = arrayListOf("组控制", "开关控制", "其他主机设备", "矩阵变量")

    /**
     * ConfigProgressBarEntity.initVeriableType: 0 one variable, 1 low and high byte variables
     */
    val INIT_VARIABLE_TYPE = arrayListOf("单变量", "高低字节变量")

    /**
     * ConfigProgressBarEntity.progressShowType: 0 value, 1 percent
     */
    val PROGRESS_SHOW_TYPE = arrayListOf("数值", "百分比")

    /**
     * ConfigDispalyViewEntity.showType: 0 fresh-air sensor, 1 variable value
     */
    val SHOW_TYPE = arrayListOf("新风传感器", "变量值")

    /**
     * ConfigDispalyViewEntity.showVeriable when showType is 0; SHOW_TYPE_SENSOR_NAME holds the name
     * shown for each entry.
     */
    val SHOW_TYPE_SENSOR = arrayListOf("温度传感器", "湿度传感器", "PM2.5传感器", "CO2传感器")

    val SHOW_TYPE_SENSOR_NAME = arrayListOf("温度", "湿度", "PM2.5", "CO2")

    /**
     * The folder that export and import copy whole: the stores of MMKV and, in getHostResDir, the
     * widget images. Created when missing.
     */
    fun getHostConfigDir(context: Context): String {
        val dir = File(context.filesDir, "HostConfig")
        dir.mkdirs()
        return dir.absolutePath
    }

    fun getHostResDir(context: Context): String {
        val dir = File(getHostConfigDir(context), "res")
        dir.mkdirs()
        return dir.absolutePath
    }
}
