/*
 * Describes one text element of a design: its text, size, hex colors, box size, x/y position,
 * layer and lock flag, with defaults for a new element.
 */
package com.dortania.cc.ui.userdesign.edit.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The default normalDrawable, #00000000, is an ARGB color string with zero alpha, which means
 * fully transparent.
 */
@Parcelize
data class ConfigTextViewEntity(
    var id: Long = 0,
    var text: String = "请输入文本",
    var textSize: Int = 14,
    var textColor: String = "#FFFFFF",
    var normalDrawable: String = "#00000000",
    var url: String = "",
    var width: Int = 120,
    var height: Int = 32,
    var x: Int = 0,//x坐标
    var y: Int = 0,//y坐标
    var layer: Int = 10, //层级
    var isLock:Boolean = false
) : Parcelable
