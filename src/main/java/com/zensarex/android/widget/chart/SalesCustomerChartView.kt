/*
 * Draws a bar chart of named values as a custom View. The constructor chain reaches init, which
 * reads the bar width and then creates the paints, reusable geometry objects and sample data that
 * all later calls rely on. onSizeChanged fixes the origin, and onDraw paints the y axis, category
 * labels, value scale, bars and finally the x axis. Bars and scale labels share yAxisMax and one
 * step size, so a bar's top lines up with the scale value it represents.
 */
package com.zensarex.android.widget.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.zensarex.android.widget.R

class SalesCustomerChartView constructor(context: Context?, attrs: AttributeSet?,
                                         defStyleAttr: Int) : View(context, attrs, defStyleAttr) {
    private lateinit var paint: Paint
    private lateinit var textPaint: TextPaint
    private lateinit var startPoint: PointF
    /**
     * Top of the value scale. Changing it does not redraw by itself; the next onDraw picks it up.
     */
    var yAxisMax = 10f
    private lateinit var bounds: Rect
    private var histogramWidth = 0f
    private lateinit var histogramRectF: RectF
    private var topRightMargin = 0f
    /**
     * Assigning a list invalidates the view so the bars redraw. A null list makes the label and
     * bar passes return early.
     */
    var histograms: MutableList<ICustomer>? = null
        set(value) {
            field = value
            invalidate()
        }

    private fun initAttribute(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        // With a null context there is no TypedArray, and the width falls back to 0 rather than
        // the 35dp default.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.SalesCustomerChartView,
            defStyleAttr, 0)
        val defHistogramWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, this.resources.displayMetrics)
        histogramWidth = typedArray?.getDimensionPixelSize(R.styleable.SalesCustomerChartView_chartHistogramWidth, defHistogramWidth.toInt())?.toFloat() ?: 0f
        typedArray?.recycle()
    }

    private fun initPaint() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, this@SalesCustomerChartView.resources.displayMetrics)
        }
        startPoint = PointF()
        bounds = Rect()
        histogramRectF = RectF()
        // Space left between the far ends of the axes and the top and right edges of the view.
        topRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, this@SalesCustomerChartView.resources.displayMetrics)
        // Seeds four sample bars so the view shows content before a caller supplies its own list.
        histograms = mutableListOf(
            TestData("散客", 4.5f),
            TestData("会员", 6.2f),
            TestData("渠道", 1.8f),
            TestData("协议单位", 8.8f)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val startGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, this.resources.displayMetrics)
        // The origin sits 40dp from the left and bottom edges, leaving those strips for the value
        // and category labels.
        startPoint.set(startGap, h - startGap)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawYAxis(canvas)
        drawXAxisValue(canvas)
        drawYAxisValue(canvas)
        drawHistogram(canvas)
        // Drawn after the bars so the axis line covers their bottom edges.
        drawXAxis(canvas)
    }

    private fun drawXAxis(canvas: Canvas) {
        paint.color = Color.BLACK
        canvas.drawLine(startPoint.x, startPoint.y, width - topRightMargin, startPoint.y, paint)
    }

    private fun drawYAxis(canvas: Canvas) {
        paint.color = Color.BLACK
        canvas.drawLine(startPoint.x, startPoint.y, startPoint.x, topRightMargin, paint)
    }

    private fun drawXAxisValue(canvas: Canvas) {
        if (histograms == null) {
            return
        }
        textPaint.color = HISTOGRAM_COLOR
        // The x span is cut into five equal steps, and item i is centred at step i+1, so four
        // items fill steps one to four.
        val stepGap = (width - startPoint.x - topRightMargin) / 5
        for (i in histograms!!.indices) {
            val monthText = histograms!![i].name
            textPaint.getTextBounds(monthText, 0, monthText.length, bounds)
            // Subtracting bounds.centerX centres each name under its bar. The baseline places the
            // text vertically centred in the strip below the axis.
            canvas.drawText(
                monthText,
                startPoint.x + stepGap + i * stepGap - bounds.centerX(),
                startPoint.y + (height - startPoint.y + bounds.height()) / 2,
                textPaint
            )
        }
    }

    private fun drawYAxisValue(canvas: Canvas) {
        // The height above the origin is split into twelve steps, but only labels 0 to 10 are
        // drawn, which leaves two empty steps at the top. With yAxisMax 10, the labels read 0.0 to
        // 10.0.
        val stepGap = startPoint.y / MAX_Y_STEP
        textPaint.color= Color.BLACK
        val unitStep = yAxisMax / MAX_Y_UNIT_STEP
        for (i in 0..MAX_Y_UNIT_STEP) {
            val amountText = (i * unitStep).toString()
            textPaint.getTextBounds(amountText, 0, amountText.length, bounds)
            // bounds.centerY is negative, so subtracting it lowers the baseline until the text is
            // centred on its tick. Horizontally, the text is centred within the left strip.
            canvas.drawText(
                amountText,
                (startPoint.x - bounds.width()) / 2,
                startPoint.y - i * stepGap - bounds.centerY(),
                textPaint
            )
        }
    }

    private fun drawHistogram(canvas: Canvas) {
        if (histograms == null) {
            return
        }
        val stepGap = (width - startPoint.x - topRightMargin) / 5
        val stepGapY = startPoint.y / MAX_Y_STEP
        textPaint.color = HISTOGRAM_COLOR
        val yUnit = yAxisMax/ MAX_Y_UNIT_STEP
        // This is pixels per value unit. One scale step covers yUnit, so value v rises
        // v*stepGapY/yUnit. Example: yAxisMax 10 gives yUnit 1, so 4.5 rises 4.5 steps, halfway
        // between the 4.0 and 5.0 labels.
        val unitStep = stepGapY / yUnit
        for (i in histograms!!.indices) {
            val value = histograms!![i].value
            histogramRectF.left = startPoint.x + stepGap + i * stepGap - histogramWidth / 2
            histogramRectF.top = startPoint.y - unitStep * value
            histogramRectF.right = histogramRectF.left + histogramWidth
            histogramRectF.bottom = startPoint.y
            paint.color = HISTOGRAM_COLOR
            canvas.drawRect(histogramRectF, paint)
            val amountText = value.toString() + "万"
            textPaint.getTextBounds(amountText, 0, amountText.length, bounds)
            // The amount label's baseline sits one text height above the bar top.
            canvas.drawText(amountText, histogramRectF.centerX() - bounds.centerX(), histogramRectF.top - bounds.height(), textPaint)
        }
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        initAttribute(context, attrs, defStyleAttr)
        initPaint()
    }

    companion object {
        private const val MAX_Y_STEP = 12//最大y轴标记点
        /**
         * This is the number of label intervals, so MAX_Y_UNIT_STEP+1 labels are drawn.
         */
        private const val MAX_Y_UNIT_STEP = 10
        private val HISTOGRAM_COLOR = Color.parseColor("#3D8901")
    }

    /**
     * Sample ICustomer whose getters read the mutable fields, so any edits show on the next draw.
     */
    data class TestData(var nameStr: String, var value1: Float) : ICustomer {
        override val name: String
            get() {
                return nameStr
            }
        override val value: Float
            get() {
                return value1
            }
    }
}
