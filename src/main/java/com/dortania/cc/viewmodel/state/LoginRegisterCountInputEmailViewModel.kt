/*
 * Stores the typed email text and a visibility value computed from it, so bound views update as
 * the text changes.
 */
package com.dortania.cc.viewmodel.state

import android.view.View
import androidx.databinding.ObservableInt
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * 描述　:邮箱注册
 */
class LoginRegisterCountInputEmailViewModel : BaseViewModel() {

    var emailName = StringObservableField()
    /**
     * Because emailName is passed as a dependency, each change to it makes bindings re-read get.
     */
    var clearVisible = object : ObservableInt(emailName) {
        override fun get(): Int {
            // The !! requires the text to be non-null.
            return if (emailName.get()!!.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
