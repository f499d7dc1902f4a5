/*
 * Integer codes for widget kinds, numbered 1 to 5 without gaps.
 */
package com.dortania.cc.hardware.protocol

object WidgetTypeConfig {

    const val TYPE_TEXT_VIEW = 1

    const val TYPE_IMAGE_VIEW = 2

    const val TYPE_BUTTON_VIEW = 3

    const val TYPE_PROGRESS_BAR = 4

    const val TYPE_DISPLAY = 5
}
