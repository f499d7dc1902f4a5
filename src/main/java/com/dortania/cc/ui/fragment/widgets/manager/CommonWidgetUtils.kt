/*
 * Builds widget background drawables from drawable resources, tinted with color strings. The style
 * code picks the base shapes. In the button methods only STYLE_2 swaps in the key_image shapes,
 * while STYLE_1, STYLE_3 and any other value keep the orange rectangles. Each drawable is
 * mutate()d before setColor, so the tint stays off other drawables loaded from the same resource.
 * Colors go through Color.parseColor, which throws IllegalArgumentException on unreadable strings.
 */
package com.dortania.cc.ui.fragment.widgets.manager

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import com.dortania.cc.R
import com.dortania.cc.app.App

object CommonWidgetUtils {

    /**
     * These are plain style codes matched in the when blocks below; they are not enum values.
     */
    val STYLE_1 = 1
    val STYLE_2 = 2
    val STYLE_3 = 3

    /**
     * Returns a selector: pressed shows pressColor, selected shows normalColor, and every other
     * state shows normalColor.
     */
    fun getBtnSelectorStyle(style : Int ,normalColor:String,pressColor:String): StateListDrawable {

        // Three separate drawables are loaded so that each can be mutated and tinted on its own.
        var defaultDrawable= App.context.resources.getDrawable(R.drawable.background_shape_rectangle_orange) as GradientDrawable
        var pressDrawable = App.context.resources.getDrawable(R.drawable.background_shape_rectangle_orange_press) as GradientDrawable
        var normalDrawable = App.context.resources.getDrawable(R.drawable.background_shape_rectangle_orange) as GradientDrawable

        when (style) {
            STYLE_1->{

            }

            STYLE_2->{
                defaultDrawable= App.context.resources.getDrawable(R.drawable.key_image_shape_font) as GradientDrawable
                pressDrawable = App.context.resources.getDrawable(R.drawable.key_image_shape_back) as GradientDrawable
                normalDrawable = App.context.resources.getDrawable(R.drawable.key_image_shape_font) as GradientDrawable
            }

            STYLE_3->{

            }
        }

        (pressDrawable.mutate() as GradientDrawable).setColor(Color.parseColor(pressColor))
        (normalDrawable.mutate() as GradientDrawable).setColor(Color.parseColor(normalColor))
        (defaultDrawable.mutate() as GradientDrawable).setColor(Color.parseColor(normalColor))

        // A StateListDrawable uses the first matching entry, so the empty state set, which matches
        // everything, has to be added last.
        val selector = StateListDrawable()
        selector.addState(intArrayOf(android.R.attr.state_pressed),pressDrawable)
        selector.addState(intArrayOf(android.R.attr.state_selected), normalDrawable)
        selector.addState(intArrayOf(), defaultDrawable)
        return selector
    }

    /**
     * Tints both drawables but returns only one: the normalColor drawable when isNormal is true,
     * otherwise the pressColor drawable.
     */
    fun getBtnStyle(style : Int ,isNormal : Boolean, normalColor:String,pressColor:String): GradientDrawable {
        var pressDrawable = App.context.resources.getDrawable(R.drawable.background_shape_rectangle_orange_press) as GradientDrawable
        var normalDrawable = App.context.resources.getDrawable(R.drawable.background_shape_rectangle_orange) as GradientDrawable
        when (style) {
            STYLE_1->{
            }
            STYLE_2->{
                pressDrawable = App.context.resources.getDrawable(R.drawable.key_image_shape_back) as GradientDrawable
                normalDrawable = App.context.resources.getDrawable(R.drawable.key_image_shape_font) as GradientDrawable
            }
        }
        (pressDrawable.mutate() as GradientDrawable).setColor(Color.parseColor(pressColor))
        (normalDrawable.mutate() as GradientDrawable).setColor(Color.parseColor(normalColor))
        if(isNormal){
            return normalDrawable
        }else{
            return pressDrawable
        }

    }



    /**
     * Untinted display background: STYLE_2 and STYLE_3 use the cyan rectangle, and any other value
     * uses the ventilation shape.
     */
    fun getDisplayWidgetStyle(style : Int) : GradientDrawable
    {
        var normalDrawable= App.context.resources.getDrawable(R.drawable.ic_bg_ventilation_cyan) as GradientDrawable

        when (style) {
            STYLE_2->{
                normalDrawable = App.context.resources.getDrawable(R.drawable.ic_bg_rectangle_cyan) as GradientDrawable
            }

            STYLE_3->{
                normalDrawable = App.context.resources.getDrawable(R.drawable.ic_bg_rectangle_cyan) as GradientDrawable
            }
        }

        // Mutated so callers can tint the result without changing other drawables built from this
        // resource.
        return normalDrawable.mutate() as GradientDrawable

    }
}
