package com.dortania.cc.app.util

import com.tencent.mmkv.MMKV

/**
 * Loose values kept in the MMKV instance "app", beside CacheUtil's.
 */
object UtilData {

    fun putInt(value: Int, key: String) {
        MMKV.mmkvWithID("app").encode(key, value)
    }
}
