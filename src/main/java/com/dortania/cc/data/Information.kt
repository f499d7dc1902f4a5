/*
 * Gson-mapped record of three mutable fields, each bound to the JSON key of the same name.
 */
package com.dortania.cc.data

import com.google.gson.annotations.SerializedName

class Information(@SerializedName("quantity") var quantity: Int,
                  @SerializedName("work") var work: String,
                  @SerializedName("progress") var progress: Int)
