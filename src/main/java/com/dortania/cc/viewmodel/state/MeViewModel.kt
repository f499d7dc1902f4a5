/*
 * Holds the profile screen's display fields, each starting from a default value.
 */
package com.dortania.cc.viewmodel.state

import com.dortania.cc.app.util.ColorUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class MeViewModel : BaseViewModel() {

    var name = StringObservableField("请先登录~")

    var integral = IntObservableField(0)

    var info = StringObservableField("id-")

    /**
     * ColorUtil.randomImage runs once, when the view model is created, not on each read.
     */
    var imageUrl = StringObservableField(ColorUtil.randomImage())

}
