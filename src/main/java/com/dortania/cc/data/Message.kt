/*
 * Gson-mapped pair of strings under the JSON keys "type" and "content".
 */
package com.dortania.cc.data

import com.google.gson.annotations.SerializedName

class Message(@SerializedName("type") var type: String,
              @SerializedName("content") var content: String)
