/*
 * Pairs an integer type with a tag view info string and parcels them as an int followed by a
 * string.
 */
package com.dortania.cc.ui.userdesign.edit.config

import android.os.Parcel
import android.os.Parcelable

data class ConfigTagViewInfoEntity(var type: Int, var tagViewInfo: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigTagViewInfoEntity> = Creator()
    }

    class Creator : Parcelable.Creator<ConfigTagViewInfoEntity> {
        /**
         * Reads the int and then the string, mirroring writeToParcel. The non-null assertion
         * relies on tagViewInfo being non-nullable when it is written.
         */
        override fun createFromParcel(parcel: Parcel) =
            ConfigTagViewInfoEntity(parcel.readInt(), parcel.readString()!!)

        override fun newArray(size: Int): Array<ConfigTagViewInfoEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(tagViewInfo)
    }

}
