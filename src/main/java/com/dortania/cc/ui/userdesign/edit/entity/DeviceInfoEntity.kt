package com.dortania.cc.ui.userdesign.edit.entity

/**
 * One controller in the host list. Every field has a default, so Java can build it empty and fill it
 * through the setters.
 */
data class DeviceInfoEntity(
    var name: String = "",
    var ip: String = "",
    var port: Int = 0,
    /**
     * 10 characters
     */
    var id: String = "",
    var password: String = ""
)
