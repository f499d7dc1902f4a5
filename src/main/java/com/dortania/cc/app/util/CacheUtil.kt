/*
 * Stores the app's settings and session data in MMKV key-value stores: each property reads and
 * writes one key, with a fallback default on read. Most keys live in the "app" instance, search
 * history lives in "cache", and key-to-group numbers live in "GroupControl". Objects are saved as
 * Gson JSON strings, and an empty string stands for null. Setting user also rewrites isLogin, so
 * the two stay in step.
 */
package com.dortania.cc.app.util

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortania.cc.data.model.bean.TitleBarInfo
import com.dortania.cc.data.model.bean.UserInfo
import com.tencent.mmkv.MMKV

object CacheUtil {

    /**
     * Reads the value that setNeedLoginPassword writes, and is null only if that key was never
     * written.
     */
    val loginPassword: String?
        get() = MMKV.mmkvWithID("app").decodeString("loginPassword")

    fun setNeedLoginPassword(loginPassword: String?) {
        MMKV.mmkvWithID("app").apply {
            // A null or empty argument is replaced by a fixed string, so this key is never saved
            // as empty.
            if (TextUtils.isEmpty(loginPassword)) {
                encode("loginPassword", "DEFAULT_PASSWORD_PLACEHOLDER")
            } else {
                encode("loginPassword", loginPassword)
            }
        }
    }

    /**
     * The stored key is "isAuthLoginPassword", not the property name, so search for that key when
     * tracing reads and writes. It defaults to false.
     */
    var isLoginPasswordFlag: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("isAuthLoginPassword", false)
        set(isAuthLoginPassword) {
            MMKV.mmkvWithID("app").encode("isAuthLoginPassword", isAuthLoginPassword)
        }

    var isRememberLoginPassword: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("isRememberLoginPassword", false)
        set(isRememberLoginPassword) {
            MMKV.mmkvWithID("app").encode("isRememberLoginPassword", isRememberLoginPassword)
        }


    /**
     * The getter returns null for a missing or empty string without calling Gson. The setter
     * writes "" for null, so clearing the user reads back as null.
     */
    var user: UserInfo?
        get() {
            val userStr = MMKV.mmkvWithID("app").decodeString("user")
            if (TextUtils.isEmpty(userStr)) {
                return null
            }
            return Gson().fromJson(userStr, UserInfo::class.java)
        }
        set(userResponse) {
            MMKV.mmkvWithID("app").apply {
                if (userResponse == null) {
                    encode("user", "")
                    // This isLogin is CacheUtil.isLogin, not an MMKV member, so clearing the user
                    // also marks the session logged out, and saving one marks it logged in.
                    isLogin = false
                } else {
                    encode("user", Gson().toJson(userResponse))
                    isLogin = true
                }
            }
        }

    /**
     * Works the same way as user (empty string means null), but it does not touch isLogin.
     */
    var titleInfo: TitleBarInfo?
        get() {
            val titleBarInfo = MMKV.mmkvWithID("app").decodeString("titleBarInfo")
            if (TextUtils.isEmpty(titleBarInfo)) {
                return null
            }
            return Gson().fromJson(titleBarInfo, TitleBarInfo::class.java)
        }
        set(titleBarInfo) {
            MMKV.mmkvWithID("app").apply {
                if (titleBarInfo == null) {
                    encode("titleBarInfo", "")
                } else {
                    encode("titleBarInfo", Gson().toJson(titleBarInfo))
                }
            }
        }

    /**
     * The default "" means a missing key reads as an empty string instead of null.
     */
    var customPassword: String
        get() = MMKV.mmkvWithID("app").decodeString("customPassword", "")!!
        set(password) {
            MMKV.mmkvWithID("app").encode("customPassword", password)
        }

    var isLogin: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("isLogin", false)
        set(isLogin) {
            MMKV.mmkvWithID("app").encode("isLogin", isLogin)
        }

    var isNeedLoginPassword: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("isNeedLoginPassword", false)
        set(isNeed) {
            MMKV.mmkvWithID("app").encode("isNeedLoginPassword", isNeed)
        }

    /**
     * Where Settings sends the LAN scan: the broadcast address and port 34321 unless set (runs and
     * tests set 127.0.0.1 and the controller stand-in's port).
     */
    var scanAddress: String
        get() = MMKV.mmkvWithID("app").decodeString("scanAddress", "255.255.255.255")!!
        set(address) {
            MMKV.mmkvWithID("app").encode("scanAddress", address)
        }

    var scanPort: Int
        get() = MMKV.mmkvWithID("app").decodeInt("scanPort", 34321)
        set(port) {
            MMKV.mmkvWithID("app").encode("scanPort", port)
        }

    var isFirst: Boolean
        // Defaults to true, so a fresh install counts as first run until isFirst = false is
        // set.
        get() = MMKV.mmkvWithID("app").decodeBool("first", true)
        set(first) {
            MMKV.mmkvWithID("app").encode("first", first)
        }

    /**
     * Returns 0 until setClickPage has stored a page. The setter passes on encode's Boolean
     * result.
     */
    fun getClickPage(): Int {
        return MMKV.mmkvWithID("app").decodeInt("page", 0)
    }

    fun setClickPage(page: Int): Boolean {
        return MMKV.mmkvWithID("app").encode("page", page)
    }

    /**
     * The "top" key defaults to true, so the answer is yes until setIsNeedTop(false) is called.
     */
    fun isNeedTop(): Boolean {
        return MMKV.mmkvWithID("app").decodeBool("top", true)
    }

    fun setIsNeedTop(isNeedTop: Boolean): Boolean {
        return MMKV.mmkvWithID("app").encode("top", isNeedTop)
    }

    //加入缓存和获得
    val searchHistoryData: ArrayList<String>
        get() {
            // History is kept as one JSON array string. A TypeToken is needed because a plain
            // ArrayList class literal loses the String element type.
            val searchCacheStr = MMKV.mmkvWithID("cache").decodeString("history")
            if (!TextUtils.isEmpty(searchCacheStr)) {
                return Gson().fromJson<ArrayList<String>>(searchCacheStr, object : TypeToken<ArrayList<String>>() {

                }.type)
            }
            return ArrayList()
        }

    /**
     * The caller must pass history that is already serialized, for example Gson().toJson(list)
     * giving ["a","b"], because the getter parses it back as a list of strings.
     */
    fun setSearchHistoryData(searchResponseStr: String) {
        MMKV.mmkvWithID("cache").encode("history", searchResponseStr)
    }


    fun setGroupControlToKey(keyId: Int, groutId: Int) {
        MMKV.mmkvWithID("GroupControl").apply {
            // Each key gets its own entry, e.g. keyId 3 is stored under "keyId3".
            // getGroupControlToKey returns 0 for a key that was never mapped.
            encode("keyId" + keyId, groutId);
        }
    }

    fun getGroupControlToKey(keyId: Int): Int {
        return MMKV.mmkvWithID("GroupControl").decodeInt("keyId" + keyId, 0)
    }
}
