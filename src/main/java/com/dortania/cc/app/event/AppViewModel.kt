/*
 * App-wide view model carrying the user, seeded from CacheUtil.user when created, along with event
 * values for app colour and animation.
 */
package com.dortania.cc.app.event

import com.dortania.cc.app.util.CacheUtil
import com.dortania.cc.data.model.bean.UserInfo
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

class AppViewModel : BaseViewModel() {
    /**
     * Null values are allowed, so a missing cached user can still be set.
     */
    var userInfo = UnPeekLiveData.Builder<UserInfo>()
        .setAllowNullValue(true)
        .create()

    var appColor = EventLiveData<Int>()
    var appAnimation = EventLiveData<Int>()
    init {
        userInfo.value = CacheUtil.user
    }
}
