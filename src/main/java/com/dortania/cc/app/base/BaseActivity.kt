package com.dortania.cc.app.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.dortania.cc.app.util.ToastHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.manager.NetState
import java.lang.reflect.ParameterizedType

/**
 * Base of the screens: the binding is inflated from the DB type argument (its static
 * inflate(LayoutInflater)) and set as the content, the view model is made from the VM type
 * argument, then initView and createObserver run.
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mDatabind: DB

    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    /** Called with the network state when it changes; nothing watches the network yet. */
    open fun onNetworkStateChanged(netState: NetState) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = typeArguments(javaClass, BaseActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        mDatabind = (types[1] as Class<*>).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DB
        setContentView(mDatabind.root)
        mDatabind.lifecycleOwner = this
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(types[0] as Class<VM>)
        initView(savedInstanceState)
        createObserver()
    }

    fun showToast(msg: String) {
        ToastHelper.showShortToastSafe(msg)
    }
}

/**
 * The type arguments that the class cls (or the first of its superclasses doing so) gives to
 * base, e.g. [VM, DB] of BaseActivity.
 */
internal fun typeArguments(cls: Class<*>, base: Class<*>): Array<java.lang.reflect.Type> {
    var c: Class<*> = cls
    while (true) {
        val type = c.genericSuperclass
        if (type is ParameterizedType && type.rawType == base) return type.actualTypeArguments
        c = c.superclass ?: throw IllegalStateException("$cls does not extend $base")
    }
}
