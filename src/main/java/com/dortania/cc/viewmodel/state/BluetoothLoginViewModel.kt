package com.dortania.cc.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * @Description: 蓝牙登录
 */
class BluetoothLoginViewModel : BaseViewModel()
