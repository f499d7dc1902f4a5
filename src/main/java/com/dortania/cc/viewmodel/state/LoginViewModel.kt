/*
 * Keeps a login form's state: a username, two password texts, two show-password flags, and three
 * visibility values, each recomputed from one text field.
 */
package com.dortania.cc.viewmodel.state

import android.view.View
import androidx.databinding.ObservableInt
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * @Description: 登录
 */
class LoginViewModel : BaseViewModel(){

    /**
     * Starts with fixed values, so the bound fields open already filled.
     */
    var username = StringObservableField("test@demo.example")

    var password = StringObservableField("PASSWORD")

    var password2 = StringObservableField()

    var isShowPwd = BooleanObservableField(false)

    var isShowPwd2 = BooleanObservableField(false)

    /**
     * Passing username to ObservableInt makes each change to it notify bindings, which then call
     * get again; the two values below follow password and password2 the same way.
     */
    var clearVisible = object : ObservableInt(username) {
        override fun get(): Int {
            return if (username.get()!!.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    var passwordVisible = object : ObservableInt(password) {
        override fun get(): Int {
            return if (password.get()!!.isEmpty()) View.GONE else View.VISIBLE
        }
    }


    var passwordVisible2 = object : ObservableInt(password2) {
        override fun get(): Int {
            return if (password2.get()!!.isEmpty()) View.GONE else View.VISIBLE
        }
    }

}
