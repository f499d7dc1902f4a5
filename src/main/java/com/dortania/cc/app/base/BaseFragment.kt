package com.dortania.cc.app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dortania.cc.app.util.ToastHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.manager.NetState

/**
 * Base of the fragments: the binding is inflated from the DB type argument, the fragment's own
 * view model is made from the VM type argument; initView and createObserver run once the view
 * exists, lazyLoadData on the first resume after that.
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mActivity: AppCompatActivity

    lateinit var mDatabind: DB

    lateinit var mViewModel: VM

    private var isFirst = true

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun lazyLoadData() {}

    /** Called with the network state when it changes; nothing watches the network yet. */
    open fun onNetworkStateChanged(netState: NetState) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        @Suppress("UNCHECKED_CAST")
        mDatabind = (typeArguments(javaClass, BaseFragment::class.java)[1] as Class<*>)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as DB
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(typeArguments(javaClass, BaseFragment::class.java)[0] as Class<VM>)
        isFirst = true
        initView(savedInstanceState)
        createObserver()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            lazyLoadData()
        }
    }

    /** Safe from any thread. */
    fun showToast(msg: String) {
        ToastHelper.showShortToastSafe(msg)
    }
}
