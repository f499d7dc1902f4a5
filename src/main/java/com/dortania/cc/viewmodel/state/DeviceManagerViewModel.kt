package com.dortania.cc.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * @Description: 设备管理
 */
class DeviceManagerViewModel : BaseViewModel()
