package com.dortania.cc.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * @Description: 机器人导航
 */
class RobotNavigationViewModel : BaseViewModel()
