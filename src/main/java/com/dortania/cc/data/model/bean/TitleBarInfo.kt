package com.dortania.cc.data.model.bean

/**
 * The title bar's text, colour ("#RRGGBB", "" when unset) and size (0 when unset); stored as JSON
 * by CacheUtil.titleInfo.
 */
class TitleBarInfo {
    var name: String = ""
    var textColor: String = ""
    var textSize: Int = 0
}
