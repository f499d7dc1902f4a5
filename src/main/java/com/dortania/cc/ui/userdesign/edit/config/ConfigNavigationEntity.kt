/*
 * Holds navigation bar styling (orientation, text size, and normal and pressed drawables and text
 * colors) plus a list of navigation item entries, and serializes them to an Android Parcel.
 * writeToParcel writes the six scalar fields, then the list size, then each item. Creator reads
 * them back in exactly that order and rebuilds each item through
 * WidgetNavigationEditEntity.CREATOR, so any change to the field order must be made on both sides.
 */
package com.dortania.cc.ui.userdesign.edit.config

import android.os.Parcel
import android.os.Parcelable

import com.dortania.cc.ui.userdesign.edit.entity.WidgetNavigationEditEntity

data class ConfigNavigationEntity(
    var orientation: Int = 0,
    var normalDrawable: String = "#092339",
    var pressDrawable: String = "#0B6788",
    var textSize: Int = 30,
    var normalTextColor: String = "#00F0FF",
    var pressTextColor: String = "#00F0FF",
    var widgetNavigationEditEntitys: MutableList<WidgetNavigationEditEntity> = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(orientation)
        parcel.writeString(normalDrawable)
        parcel.writeString(pressDrawable)
        parcel.writeInt(textSize)
        parcel.writeString(normalTextColor)
        parcel.writeString(pressTextColor)
        // The size prefix tells the reader how many nested item records follow. An empty list
        // writes 0 and reads back as an empty list.
        parcel.writeInt(widgetNavigationEditEntitys.size)
        widgetNavigationEditEntitys.forEach {
            // Each item writes its own fields inline into the same parcel, so the item's writer
            // and its CREATOR must agree on that layout.
            it.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<ConfigNavigationEntity> {
        override fun createFromParcel(parcel: Parcel): ConfigNavigationEntity {
            val orientation = parcel.readInt()
            val normalDrawable = parcel.readString()!!
            val pressDrawable = parcel.readString()!!
            val textSize = parcel.readInt()
            val normalTextColor = parcel.readString()!!
            val pressTextColor = parcel.readString()!!
            val mutableListOf = mutableListOf<WidgetNavigationEditEntity>()
            // repeat runs once per written item. For example, a stored count of 3 consumes three
            // consecutive item records before the constructor is called.
            repeat(parcel.readInt()) {
                mutableListOf.add(WidgetNavigationEditEntity.CREATOR.createFromParcel(parcel))
            }
            return ConfigNavigationEntity(
                orientation,
                normalDrawable,
                pressDrawable,
                textSize,
                normalTextColor,
                pressTextColor,
                mutableListOf
            )
        }

        override fun newArray(size: Int): Array<ConfigNavigationEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigNavigationEntity> = Creator()
    }
}
