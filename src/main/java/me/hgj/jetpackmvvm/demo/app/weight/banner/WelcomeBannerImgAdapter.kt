/*
 * A banner adapter in which each page shows one drawable id: every page inflates the welcome item
 * layout, and a WelcomeBannerImgViewHolder puts the id's image into it.
 */
package me.hgj.jetpackmvvm.demo.app.weight.banner

import android.view.View
import android.view.ViewGroup
import com.dortania.cc.R
import com.zhpan.bannerview.BaseBannerAdapter

/** Welcome banner pages: one image per drawable id. */
class WelcomeBannerImgAdapter : BaseBannerAdapter<Int, WelcomeBannerImgViewHolder>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.banner_itemwelcome

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): WelcomeBannerImgViewHolder =
        WelcomeBannerImgViewHolder(itemView)
}
