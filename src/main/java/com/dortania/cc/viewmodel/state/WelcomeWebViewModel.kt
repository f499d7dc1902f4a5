package com.dortania.cc.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The page the web screen shows, filled from its BannerResponse argument.
 */
class WelcomeWebViewModel : BaseViewModel() {

    var ariticleId = 0

    var showTitle = ""

    var collect = false

    var url = ""

    var collectType = 0
}
