/*
 * Keeps the controlled-device host list as Gson JSON in the "host_config" MMKV instance, read and
 * written through configHostListDatasEntity. Every other member calls that getter again, so each
 * check re-reads and re-parses storage instead of caching. A stored list with no devices is
 * treated the same as nothing stored. A list counts as bound only when defaultLoginId is also
 * non-empty.
 */
package com.dortania.cc.ui.userdesign.edit.config

import android.text.TextUtils
import com.google.gson.Gson
import com.dortania.cc.app.util.ToastHelper
import com.tencent.mmkv.MMKV

object CacheDeviceConfigUtil {
    /**
     * Null when nothing is stored or the JSON cannot be parsed. Assigning null stores "null",
     * which reads back as null.
     */
    var configHostListDatasEntity: ConfigHostListDatasEntity?
        get() {
            return try {
                val configHostListDatasEntity = MMKV.mmkvWithID("host_config"
                ).decodeString("configHostListDatasEntity")
                if (!TextUtils.isEmpty(configHostListDatasEntity)) {
                    val gson = Gson()
                    gson.fromJson(configHostListDatasEntity, ConfigHostListDatasEntity::class.java)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        set(configHostListDatasEntity) {
            val gson = Gson()
            MMKV.mmkvWithID("host_config").encode("configHostListDatasEntity", gson.toJson(configHostListDatasEntity))
        }

    /**
     * Returns the entity only when it has at least one device and a non-empty defaultLoginId.
     * Otherwise it returns null and, when isShowToast is true, shows a separate short toast for
     * each failing case.
     */
    fun getConfigHostListDatasEntity(isShowToast: Boolean): ConfigHostListDatasEntity? {
        val hostListDatasEntity = configHostListDatasEntity
        return if (hostListDatasEntity == null || hostListDatasEntity.deviceInfoEntitys.size == 0) {
            if (isShowToast) {
                ToastHelper.showShortToastSafe("还未添加控制设备")
            }
            null
        } else {
            if (TextUtils.isEmpty(hostListDatasEntity.defaultLoginId)) {
                if (isShowToast) {
                    ToastHelper.showShortToastSafe("还未绑定控制设备！")
                }
                null
            } else {
                hostListDatasEntity
            }
        }
    }

    /**
     * Yields the device count (two devices give 2), or 0 when nothing is stored or parsing fails.
     */
    val isAddDevice: Int
        get() {
            val hostListDatasEntity = configHostListDatasEntity
            return if (hostListDatasEntity == null || hostListDatasEntity.deviceInfoEntitys.size == 0) {
                0
            } else {
                hostListDatasEntity.deviceInfoEntitys.size
            }
        }

    /**
     * True exactly when getConfigHostListDatasEntity would return a non-null entity.
     */
    val isBindDevice: Boolean
        get() {
            val hostListDatasEntity = configHostListDatasEntity
            return if (hostListDatasEntity == null || hostListDatasEntity.deviceInfoEntitys.size == 0) {
                false
            } else {
                !TextUtils.isEmpty(hostListDatasEntity.defaultLoginId)
            }
        }
}
