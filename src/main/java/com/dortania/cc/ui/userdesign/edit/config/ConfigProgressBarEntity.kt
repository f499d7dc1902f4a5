/*
 * Holds the editable settings of one progress-bar element (appearance strings, text size, size and
 * position, layer, formula strings, initial variable ids and byte values, range, action and lock
 * flag) as a mutable data class that Android can pass in a Parcel. writeToParcel flattens every
 * property in constructor order, and the CREATOR rebuilds an instance by reading the same sequence
 * and passing the values positionally to the primary constructor. Parcel entries carry no names,
 * so the write and read sequences must stay in lockstep: adding, removing or reordering a property
 * needs the same change in both places.
 */
package com.dortania.cc.ui.userdesign.edit.config

import android.os.Parcel
import android.os.Parcelable

data class ConfigProgressBarEntity(
    var id: Long = 0,
    var style: Int = 1,
    var thumb: String = "",
    var progressDrawable: String = "#00FFFF",
    var progressDrawableDefault: String = "FFFFFF",
    var thumbDrawable: String = "00FFFF",
    var textSize: Int = 14,
    var textColor: String = "#00FFFF",
    var width: Int = 32,
    var height: Int = 32,
    var x: Int = 0,
    var y: Int = 0,
    var layer: Int = 1,


    var conversionFormulaP: String = "P",
    var conversionFormulaB: String = "B",
    var initVeriableResult: Int = 0,
    var initVeriableType: Int = 0,
    var initVeriableIdL: Int = 0,
    var initVeriableValueL: Byte = 0,
    var initVeriableIdH: Int = 0,
    var initVeriableValueH: Byte = 0,


    var isEnableHighByte: Boolean = false,
    var isEnableSymbol: Boolean = false,
    var progressShowType: Int = 0,
    var progressMin: Int = 0,
    var progressMax: Int = 100,
    var actionDevice: Int = 0,
    var actionType: Int = 3,
    var actionValue: Int = 1,
    var isLock: Boolean = false


) : Parcelable {
    /**
     * The companion is named CREATOR so the platform's lookup of a static CREATOR field on a
     * Parcelable class finds it.
     */
    companion object CREATOR : Parcelable.Creator<ConfigProgressBarEntity> {
        override fun createFromParcel(parcel: Parcel): ConfigProgressBarEntity {
            // Arguments are positional, so each read fills the constructor parameter at the same
            // index; for example, the fourth read becomes progressDrawable. Each readString()!!
            // throws if a null string was read, and writeToParcel only writes non-null String
            // properties.
            return ConfigProgressBarEntity(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),

                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),

                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readByte(),
                parcel.readInt(),
                parcel.readByte(),

                parcel.readInt() != 0,
                parcel.readInt() != 0,

                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),

                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        /**
         * The framework uses this when reading arrays of this type, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<ConfigProgressBarEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(style)
        parcel.writeString(thumb)
        parcel.writeString(progressDrawable)
        parcel.writeString(progressDrawableDefault)
        parcel.writeString(thumbDrawable)
        parcel.writeInt(textSize)
        parcel.writeString(textColor)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(x)
        parcel.writeInt(y)
        parcel.writeInt(layer)


        parcel.writeString(conversionFormulaP)
        parcel.writeString(conversionFormulaB)
        parcel.writeInt(initVeriableResult)
        parcel.writeInt(initVeriableType)
        parcel.writeInt(initVeriableIdL)
        // Both initial values travel as single bytes through writeByte and readByte, while their
        // ids are full ints.
        parcel.writeByte(initVeriableValueL)
        parcel.writeInt(initVeriableIdH)
        parcel.writeByte(initVeriableValueH)


        // Booleans are stored as the int 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isEnableHighByte) 1 else 0)
        parcel.writeInt(if (isEnableSymbol) 1 else 0)

        parcel.writeInt(progressShowType)
        parcel.writeInt(progressMin)
        parcel.writeInt(progressMax)
        parcel.writeInt(actionDevice)
        parcel.writeInt(actionType)

        parcel.writeInt(actionValue)
        parcel.writeInt(if (isLock) 1 else 0)
    }
}
