/*
 * Stores configuration entities as Gson JSON strings in MMKV. One navigation entity lives in the
 * "config" instance, and one tag-view list is kept per page in an instance named after the page
 * id. The getters parse the string back and return null when it is missing, empty or unparseable.
 * The setters, when given null, write an empty string and return false, so a later get returns
 * null.
 */
package com.dortania.cc.ui.userdesign.edit.config

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

object CacheConfigUtil {
    fun getConfigNavigationEntity(): ConfigNavigationEntity? {
        return try {
            val message: String = MMKV.mmkvWithID("config")
                .decodeString("configNavigationEntity")
                ?: return null
            if (!TextUtils.isEmpty(message)) {
                val gson = Gson()
                gson.fromJson(message, ConfigNavigationEntity::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun setConfigNavigationEntity(configNavigationEntity: ConfigNavigationEntity?): Boolean {
        if (configNavigationEntity == null) {
            MMKV.mmkvWithID("config").encode("configNavigationEntity", "")
            return false
        }
        val gson = Gson()
        MMKV.mmkvWithID("config").encode("configNavigationEntity", gson.toJson(
            configNavigationEntity))
        return true
    }

    fun getTagViewInfoListEntity(pageId: Int): ConfigTagViewInfoListEntity? {
        return try {
            // Each page uses its own MMKV instance (pageId 3 uses "pageId3"), so pages never
            // overwrite each other's list.
            val message = MMKV.mmkvWithID("pageId$pageId").decodeString("tagViewInfoListEntity")
            if (!TextUtils.isEmpty(message)) {
                val gson = Gson()
                gson.fromJson(message,
                    ConfigTagViewInfoListEntity::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun setTagViewInfoListEntity(pageId: Int, configTagViewInfoListEntity: ConfigTagViewInfoListEntity?): Boolean {
        if (configTagViewInfoListEntity == null) {
            MMKV.mmkvWithID("pageId$pageId").encode("tagViewInfoListEntity", "")
            return false
        }
        val gson = Gson()
        MMKV.mmkvWithID("pageId$pageId").encode("tagViewInfoListEntity", gson.toJson(configTagViewInfoListEntity))
        return true
    }
}
