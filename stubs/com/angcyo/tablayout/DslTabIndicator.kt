// Stand-in for DslTabLayout (com.angcyo.tablayout), which no registry here serves: the mark drawn at
// the selected tab.
package com.angcyo.tablayout

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

class DslTabIndicator {
    /** px, or ViewGroup.LayoutParams.MATCH_PARENT (the tab's size) / WRAP_CONTENT (the tab's size less its padding). */
    var indicatorWidth = 0
    var indicatorHeight = 0

    /** Added to the width and height above; negative shrinks. */
    var indicatorWidthOffset = 0
    var indicatorHeightOffset = 0

    var indicatorDrawable: Drawable? = null

    /** INDICATOR_STYLE_BOTTOM: along the bottom of the tab; INDICATOR_STYLE_CENTER: behind it; others: none. */
    var indicatorStyle = INDICATOR_STYLE_NONE

    /** Where the indicator goes for tab, centred on it across the tab's width. */
    internal fun bounds(tab: View, out: Rect) {
        val w = size(indicatorWidth, tab.width, tab.paddingLeft + tab.paddingRight) + indicatorWidthOffset
        val h = size(indicatorHeight, tab.height, tab.paddingTop + tab.paddingBottom) + indicatorHeightOffset
        val left = (tab.left + tab.right - w) / 2
        val top = if (indicatorStyle == INDICATOR_STYLE_BOTTOM) tab.bottom - h else (tab.top + tab.bottom - h) / 2
        out.set(left, top, left + w, top + h)
    }

    private fun size(spec: Int, tabSize: Int, padding: Int) = when (spec) {
        ViewGroup.LayoutParams.MATCH_PARENT -> tabSize
        ViewGroup.LayoutParams.WRAP_CONTENT -> tabSize - padding
        else -> spec
    }

    companion object {
        const val INDICATOR_STYLE_NONE = 0
        const val INDICATOR_STYLE_BOTTOM = 2
        const val INDICATOR_STYLE_CENTER = 4
    }
}
