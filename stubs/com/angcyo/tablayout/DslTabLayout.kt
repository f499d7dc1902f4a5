// Stand-in for DslTabLayout (com.angcyo.tablayout), which no registry here serves: its child views
// are tabs in a row or a column; one is selected (a tap selects it), an indicator is drawn at it and
// tab texts are coloured by state.
package com.angcyo.tablayout

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.max

class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    /** All tabs get the size of the largest along the row or column (their share of it when that is fixed). */
    var itemIsEquWidth = false
        set(value) {
            field = value
            requestLayout()
        }

    /** LinearLayout.HORIZONTAL or LinearLayout.VERTICAL. */
    var orientation = LinearLayout.HORIZONTAL
        set(value) {
            field = value
            requestLayout()
        }

    val tabIndicator = DslTabIndicator()

    private val tabLayoutConfig = DslTabLayoutConfig()
    private var indexChangeAction: ((Int, Int, Boolean, Boolean) -> Unit)? = null
    private var selectIndex = -1

    // The indicator slides from the previous tab to the selected one; fraction 1 is there.
    private var previousIndex = -1
    private var fraction = 1f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 240
        addUpdateListener {
            fraction = it.animatedValue as Float
            updateTabStyle()
            invalidate()
        }
    }
    private val argb = ArgbEvaluator()
    private val fromRect = Rect()
    private val toRect = Rect()

    init {
        setWillNotDraw(false)
    }

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        tabLayoutConfig.config()
        updateTabStyle()
    }

    /** action(fromIndex, toIndex, reselect, fromUser): fromIndex is -1 on the first selection, fromUser is true for a tap. */
    fun observeIndexChange(action: (fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit) {
        indexChangeAction = action
    }

    fun setCurrentItem(index: Int) {
        select(index, false)
    }

    private fun select(index: Int, fromUser: Boolean) {
        if (index !in 0 until childCount) return
        val from = selectIndex
        selectIndex = index
        previousIndex = from
        if (from >= 0 && from != index && isLaidOut) {
            fraction = 0f
            animator.start()
        } else {
            animator.cancel()
            fraction = 1f
        }
        updateTabStyle()
        invalidate()
        indexChangeAction?.invoke(from, index, from == index, fromUser)
    }

    private fun updateTabStyle() {
        val config = tabLayoutConfig
        for (i in 0 until childCount) {
            val tab = getChildAt(i)
            tab.isSelected = i == selectIndex
            val text = tab as? TextView ?: continue
            // How far this tab's text has come to its selected look
            val look = when {
                i == selectIndex -> if (config.isTabEnableGradientColor) fraction else 1f
                i == previousIndex && config.isTabEnableGradientColor -> 1f - fraction
                else -> 0f
            }
            text.setTextColor(argb.evaluate(look, config.tabDeselectColor, config.tabSelectColor) as Int)
            val size = if (i == selectIndex) config.tabTextMaxSize else config.tabTextMinSize
            if (size > 0) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { select(indexOfChild(it), true) }
        updateTabStyle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (selectIndex < 0 && childCount > 0) select(0, false)
        val horizontal = orientation == LinearLayout.HORIZONTAL
        val mainSpec = if (horizontal) widthMeasureSpec else heightMeasureSpec
        val crossSpec = if (horizontal) heightMeasureSpec else widthMeasureSpec
        val mainPadding = if (horizontal) paddingLeft + paddingRight else paddingTop + paddingBottom
        val crossPadding = if (horizontal) paddingTop + paddingBottom else paddingLeft + paddingRight
        val free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var mainSum = 0
        var mainMax = 0
        var crossMax = 0
        for (i in 0 until childCount) {
            val tab = getChildAt(i)
            val lp = tab.layoutParams
            if (horizontal) {
                tab.measure(getChildMeasureSpec(free, 0, lp.width), getChildMeasureSpec(crossSpec, crossPadding, lp.height))
            } else {
                tab.measure(getChildMeasureSpec(crossSpec, crossPadding, lp.width), getChildMeasureSpec(free, 0, lp.height))
            }
            val main = if (horizontal) tab.measuredWidth else tab.measuredHeight
            mainSum += main
            mainMax = max(mainMax, main)
            crossMax = max(crossMax, if (horizontal) tab.measuredHeight else tab.measuredWidth)
        }
        val mainSize = resolveSize((if (itemIsEquWidth) mainMax * childCount else mainSum) + mainPadding, mainSpec)
        val crossSize = resolveSize(crossMax + crossPadding, crossSpec)
        // Second pass: every tab fills the cross size, and equal tabs share the main size
        val equal = max(mainSize - mainPadding, 0) / max(childCount, 1)
        val cross = MeasureSpec.makeMeasureSpec(max(crossSize - crossPadding, 0), MeasureSpec.EXACTLY)
        for (i in 0 until childCount) {
            val tab = getChildAt(i)
            val size = if (itemIsEquWidth) equal else if (horizontal) tab.measuredWidth else tab.measuredHeight
            val main = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            if (horizontal) tab.measure(main, cross) else tab.measure(cross, main)
        }
        if (horizontal) setMeasuredDimension(mainSize, crossSize) else setMeasuredDimension(crossSize, mainSize)
    }

    /**
     * Tabs are laid out one after another from the padding edge with no scrolling, so tabs that
     * run past the layout's size are cut off here; the library's DslTabLayout can scroll its tabs
     * instead.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        var y = paddingTop
        for (i in 0 until childCount) {
            val tab = getChildAt(i)
            tab.layout(x, y, x + tab.measuredWidth, y + tab.measuredHeight)
            if (orientation == LinearLayout.HORIZONTAL) x += tab.measuredWidth else y += tab.measuredHeight
        }
    }

    /** The indicator is drawn before the tabs, so behind them. */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawable = tabIndicator.indicatorDrawable ?: return
        val style = tabIndicator.indicatorStyle
        if (style != DslTabIndicator.INDICATOR_STYLE_BOTTOM && style != DslTabIndicator.INDICATOR_STYLE_CENTER) return
        val to = getChildAt(selectIndex) ?: return
        tabIndicator.bounds(to, toRect)
        val from = if (fraction < 1f) getChildAt(previousIndex) else null
        if (from != null) {
            tabIndicator.bounds(from, fromRect)
            toRect.set(
                lerp(fromRect.left, toRect.left), lerp(fromRect.top, toRect.top),
                lerp(fromRect.right, toRect.right), lerp(fromRect.bottom, toRect.bottom)
            )
        }
        drawable.bounds = toRect
        drawable.draw(canvas)
    }

    private fun lerp(from: Int, to: Int) = (from + (to - from) * fraction).toInt()

    class LayoutParams(width: Int, height: Int) : FrameLayout.LayoutParams(width, height)
}
