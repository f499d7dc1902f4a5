package com.dortania.cc.ui.userdesign.edit.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One page of the navigation: its page id and tab name.
 */
data class WidgetNavigationEditEntity(val id: Int, var name: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetNavigationEditEntity> = Creator()
    }

    class Creator : Parcelable.Creator<WidgetNavigationEditEntity> {
        /**
         * Reads id then name, the order writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel) =
            WidgetNavigationEditEntity(parcel.readInt(), parcel.readString())

        override fun newArray(size: Int): Array<WidgetNavigationEditEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }
}
