/*
 * Wraps a mutable list of tag strings so the list can be passed in a Parcel.
 */
package com.dortania.cc.ui.userdesign.edit.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfigTagViewInfoListEntity(var tagViewInfo: MutableList<String> = mutableListOf()) :
    Parcelable
