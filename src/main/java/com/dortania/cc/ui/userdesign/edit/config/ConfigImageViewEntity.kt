/*
 * Carries one image element's url, color, size, position, layer and lock flag, and flattens it
 * into an Android Parcel and back. writeToParcel writes the fields in constructor order, and
 * Creator reads them back in that same order, so the two must change together or values will land
 * in the wrong fields.
 */
package com.dortania.cc.ui.userdesign.edit.config

import android.os.Parcel
import android.os.Parcelable

data class ConfigImageViewEntity(
    var id: Long = 0,
    var url: String = "",
    var normalDrawable: String = "#FFFFFF",
    var width: Int = 320,
    var height: Int = 160,
    var x: Int = 0,
    var y: Int = 0,
    var layer: Int = 1,
    var isLock: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigImageViewEntity> = Creator()
    }

    class Creator : Parcelable.Creator<ConfigImageViewEntity> {
        /**
         * Reads the values by position. The readString results are asserted non-null because
         * writeToParcel writes url and normalDrawable from non-nullable properties.
         */
        override fun createFromParcel(parcel: Parcel) =
            ConfigImageViewEntity(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<ConfigImageViewEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(url)
        parcel.writeString(normalDrawable)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(x)
        parcel.writeInt(y)
        parcel.writeInt(layer)
        // The boolean is stored as an int, 1 when locked and 0 otherwise. createFromParcel maps
        // any nonzero value back to true.
        parcel.writeInt(if (isLock) 1 else 0)
    }
}
