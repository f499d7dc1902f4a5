/*
 * Holds a default login id together with a mutable list of device info entries.
 */
package com.dortania.cc.ui.userdesign.edit.config

import com.dortania.cc.ui.userdesign.edit.entity.DeviceInfoEntity

import java.util.ArrayList

data class ConfigHostListDatasEntity(
    var defaultLoginId: String = "",
    var deviceInfoEntitys: ArrayList<DeviceInfoEntity> = arrayListOf()
)
