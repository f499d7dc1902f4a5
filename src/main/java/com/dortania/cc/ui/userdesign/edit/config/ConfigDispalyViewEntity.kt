package com.dortania.cc.ui.userdesign.edit.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 编辑深拷贝对象
 */
@Parcelize
data class ConfigDispalyViewEntity(
    /**
     * 显示控件编号
     */
    var id: Long = 0,
    /**
     * 显示控件类型
     */
    var style: Int = 1,
    /**
     * 显示控件名称
     */
    var name: String = "name",
    /**
     * 显示控件背景一
     */
    var normalDrawable: String = "#200000FF",
    /**
     * 显示控件背景二
     */
    var pressDrawable: String = "#00FFFF",
    /**
     * 显示内容字体大小
     */
    var textSize: Int = 12,
    /**
     * 显示内容字体颜色
     */
    var textColor: String = "#00FFFF",
    /**
     * 显示图片路径（旨在选择图片）
     */
    var normalUrl: String = "",
    /**
     * 显示图片路径同上
     */
    var pressedUrl: String = "",
    /**
     * 控件宽度
     */
    var width: Int = 100,
    /**
     * 控件高度
     */
    var height: Int = 100,
    /**
     * 控件横坐标
     */
    var x: Int = 0,
    /**
     * 控件纵坐标
     */
    var y: Int = 0,
    /**
     * 控件图层等级
     */
    var layer: Int = 1,
    /**
     * 显示设备
     */
    var showDevice: Int = 0,
    /**
     * 显示数据类型
     */
    var showType: Int = 0,
    /**
     * 需要显示的变量id
     */
    var showVeriable: Int = 1,
    /**
     * 代转换公式
     */
    var conversionFormulaB: String = "B",
    /**
     * 代显示低字节变量ID
     */
    var initVeriableIdL: Int = 0,
    /**
     * 代显示低字节变量值
     */
    var initVeriableValueL: Byte = 0,
    /**
     * 代显示高字节变量ID（仅在启用高字节时传值）
     */
    var initVeriableIdH: Int = 0,
    /**
     * 代显示高字节变量值（仅在启用高字节时传值）
     */
    var initVeriableValueH: Byte = 0,
    /**
     * 是否启用高字节
     */
    var isEnableHighByte: Boolean = false,
    /**
     * 是否启用符号位
     */
    var isEnableSymbol: Boolean = false,
    /**
     * 是否锁定
     */
    var isLock: Boolean = false
) : Parcelable
