package com.dortania.cc.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.dortania.cc.app.network.stateCallback.CollectUiState
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Results of collecting (bookmarking) an article or a URL. The app has no collect service, so
 * nothing posts to them yet.
 */
class RequestCollectViewModel : BaseViewModel() {

    val collectUiState = MutableLiveData<CollectUiState>()

    val collectUrlUiState = MutableLiveData<CollectUiState>()
}
