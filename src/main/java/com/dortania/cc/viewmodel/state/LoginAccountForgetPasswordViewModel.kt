/*
 * Holds one text field and a visibility value derived from it, which is recomputed whenever that
 * text changes.
 */
package com.dortania.cc.viewmodel.state

import android.view.View
import androidx.databinding.ObservableInt
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class LoginAccountForgetPasswordViewModel : BaseViewModel() {

    var vcodeName = StringObservableField()
    /**
     * Listing vcodeName as a dependency makes each change of it notify bindings, which then call
     * get again.
     */
    var clearVisible = object : ObservableInt(vcodeName) {
        override fun get(): Int {
            // Empty text gives GONE; any other text gives VISIBLE.
            return if (vcodeName.get()!!.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
