package com.dortania.cc.data.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A page shown in the web screen: its id, title and address.
 */
@Parcelize
data class BannerResponse(
    var id: Int = 0,
    var title: String = "",
    var url: String = ""
) : Parcelable
