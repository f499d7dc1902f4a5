package com.dortania.cc.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * @Description: 首页
 */
class MainViewModel : BaseViewModel()
