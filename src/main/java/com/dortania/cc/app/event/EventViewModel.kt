package com.dortania.cc.app.event

import com.dortania.cc.data.model.bean.CollectBus
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * Each field carries one kind of event for its observers.
 */
class EventViewModel : BaseViewModel() {
    val collectEvent = EventLiveData<CollectBus>()

    val shareArticleEvent = EventLiveData<Boolean>()

    val todoEvent = EventLiveData<Boolean>()

}
