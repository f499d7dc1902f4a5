package com.dortania.cc.ui.activity

import android.content.Intent
import com.dortania.cc.app.util.KLog
import com.dortania.cc.ui.popup.AddDevicePopup
import com.dortania.cc.ui.popup.DoubleCheckPopup
import com.dortania.cc.ui.popup.KeyBindingPopup
import com.dortania.cc.ui.userdesign.edit.config.CacheDeviceConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigHostListDatasEntity
import com.dortania.cc.ui.userdesign.edit.entity.DeviceInfoEntity

/**
 * "Import the configuration?" confirmed: opens the file picker; the picked file comes back to
 * SettingActivity.onActivityResult under request code 0.
 */
class ImportConfigListener(private val activity: SettingActivity) : DoubleCheckPopup.Listener {
    override fun positiveButton() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, 0)
    }

    override fun negativeButton() {}
}

/**
 * A host entered in AddDevicePopup: added to the host list and cached, as a host added from the
 * LAN scan is.
 */
class AddDeviceCallBack(private val activity: SettingActivity) : AddDevicePopup.CallBack {
    override fun onSuccess(deviceInfo: DeviceInfoEntity) {
        if (!activity.devices.contains(deviceInfo)) {
            activity.devices.add(deviceInfo)
            activity.showToast("添加成功！")
            KLog.v("添加:$deviceInfo")
            activity.adapterAddDevice.notifyDataSetChanged()
            var configHostListDatasEntity = CacheDeviceConfigUtil.configHostListDatasEntity
            if (configHostListDatasEntity == null) {
                configHostListDatasEntity = ConfigHostListDatasEntity()
            }
            configHostListDatasEntity.deviceInfoEntitys = activity.devices
            CacheDeviceConfigUtil.configHostListDatasEntity = configHostListDatasEntity
        } else {
            activity.showToast("已添加！")
        }
    }

    override fun onFail() {}
}

/**
 * The popup saves each key's group itself and never reports back.
 */
class KeyBindingCallBack : KeyBindingPopup.CallBack {
    override fun onSuccess() {}

    override fun onFail() {}
}
