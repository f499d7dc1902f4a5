/*
 * Preference whose widget shows a circle filled and bordered with the color read from
 * SettingUtil.getColor.
 */
package com.dortania.cc.app.weight.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.dortania.cc.R
import com.dortania.cc.app.util.SettingUtil

class IconPreference(context: Context, attrs: AttributeSet) : Preference(
    context, attrs
) {

    var circleImageView: MyColorCircleView? = null

    init {
        widgetLayoutResource = R.layout.item_icon_preference_preview
    }


    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        val color = SettingUtil.getColor(context)
        // The view is cached here so setView can recolor it later without a rebind.
        circleImageView = holder?.itemView?.findViewById(R.id.iv_preview)
        circleImageView?.setColor(color)
        circleImageView?.setBorder(color)
    }

    /**
     * Does nothing until onBindViewHolder has run, since circleImageView is null before then.
     */
    fun setView() {
        val color = SettingUtil.getColor(context)
        circleImageView?.setColor(color)
        circleImageView?.setBorder(color)
    }


}
