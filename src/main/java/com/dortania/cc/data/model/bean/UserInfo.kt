package com.dortania.cc.data.model.bean

/**
 * The account of the edit/settings check; stored as JSON by CacheUtil.user.
 */
data class UserInfo(var username: String, var password: String)
