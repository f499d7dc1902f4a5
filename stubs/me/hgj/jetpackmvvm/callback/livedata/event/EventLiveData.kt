// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry here serves: the names the app uses.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.lifecycle.MutableLiveData

/** Live data for one-off events, set from the main thread. */
open class EventLiveData<T> : MutableLiveData<T>()
