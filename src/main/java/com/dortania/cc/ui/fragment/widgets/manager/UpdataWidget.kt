/*
 * Each getter reads a view's type and info tags and returns null when either tag is missing or the
 * type code differs from its own. The type codes are 1 text, 2 image, 3 button, 4 progress bar and
 * 5 display. The casts are unchecked, so a non-Int type tag or a data object of another class
 * throws ClassCastException instead of returning null. The result is the tag object itself, so
 * changing it changes what the view holds.
 */
package com.dortania.cc.ui.fragment.widgets.manager

import android.view.View
import com.dortania.cc.R
import com.dortania.cc.ui.userdesign.edit.config.ConfigButtonViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigDispalyViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigImageViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigProgressBarEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigTextViewEntity

// Reads the config stored in a widget's view tags when its type tag matches the requested kind
object UpdataWidget {

    /**
     * Type code 2.
     */
    fun getImageViewConfig(view:View) : ConfigImageViewEntity?
    {

        var type = view.getTag(R.id.tag_view_type)
        var data = view.getTag(R.id.tag_view_info)
        if(type == null ||data ==null)
        {
            return null
        }
        // Throws ClassCastException when the type tag is not an Int.
        if (type as Int == 2) {
            return data as ConfigImageViewEntity
        }

        return null
    }

    /**
     * Type code 3.
     */
    fun getButtonViewConfig(view:View) : ConfigButtonViewEntity?
    {

        var type = view.getTag(R.id.tag_view_type)
        var data = view.getTag(R.id.tag_view_info)
        if(type == null ||data ==null)
        {
            return null
        }
        if (type as Int == 3) {
            return data as ConfigButtonViewEntity
        }

        return null
    }
    /**
     * Type code 4.
     */
    fun getProgressBarViewConfig(view:View) : ConfigProgressBarEntity?
    {

        var type = view.getTag(R.id.tag_view_type)
        var data = view.getTag(R.id.tag_view_info)
        if(type == null ||data ==null)
        {
            return null
        }
        if (type as Int == 4) {
            return data as ConfigProgressBarEntity
        }

        return null
    }
    /**
     * Type code 1.
     */
    fun getTextViewConfig(view:View) : ConfigTextViewEntity?
    {

        var type = view.getTag(R.id.tag_view_type)
        var data = view.getTag(R.id.tag_view_info)
        if(type == null ||data ==null)
        {
            return null
        }
        if (type as Int == 1) {
            return data as ConfigTextViewEntity
        }

        return null
    }
    /**
     * Type code 5.
     */
    fun getDispalyViewConfig(view:View) : ConfigDispalyViewEntity?
    {

        var type = view.getTag(R.id.tag_view_type)
        var data = view.getTag(R.id.tag_view_info)
        if(type == null ||data ==null)
        {
            return null
        }
        if (type as Int == 5) {
            return data as ConfigDispalyViewEntity
        }

        return null
    }

}
