/*
 * Sets the home title bar's device-status icon from the current login state: the connected image
 * when Login.isLogin() is true, the disconnected image otherwise.
 */
package com.dortania.cc.ui.fragment.user

import com.dortania.cc.R
import com.dortania.cc.app.client.Login
import com.dortania.cc.databinding.ActivityHomeBinding
import com.dortania.cc.ui.activity.HomeActivity

class UserOperationDeviceStatusRunnable(private val fragment: UserOperationPageFragment) :Runnable{
    override fun run() {
        // The fragment's host must be a HomeActivity, or this cast throws.
        val deviceStatus = (fragment.mActivity as HomeActivity).mDatabind.titleBar.deviceStatus
        if (Login.isLogin()) {
            (fragment.mActivity as HomeActivity).mDatabind.titleBar.deviceStatus.setImageResource(R.drawable.ic_connect_device)
        }else{
            (fragment.mActivity as HomeActivity).mDatabind.titleBar.deviceStatus.setImageResource(R.drawable.ic_disconnect_device)
        }
    }
}
