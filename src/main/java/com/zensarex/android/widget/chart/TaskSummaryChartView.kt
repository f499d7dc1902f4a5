/*
 * Draws a fixed bar chart: horizontal gridlines with numeric labels every 10 units, then one
 * coloured bar per entry of textArr, each with its value near the top and its name in the bottom
 * band. The constructor creates the paints. onSizeChanged then sets the origin pointF and the
 * pixel height of one 10-unit step. onDraw uses both, so drawing depends on onSizeChanged having
 * run first.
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
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.zensarex.android.widget.R

class TaskSummaryChartView : View {
    /**
     * Parallel to textName. Bar i uses textArr[i] and textName[i], so textName must have at least
     * as many entries.
     */
    private val textArr = intArrayOf(35, 5, 5, 15, 10, 7, 20)
    /**
     * Top gridline value. The axis is divided into yAxisValue / 10 + 1 steps using integer
     * division, so 50 gives 6 steps and leaves one empty step above the top line.
     */
    private var yAxisValue: Int = 50
    private val textName:Array<String> = arrayOf("总任务","未执行","拒绝的","执行中","待检查","不合格","已完成")
    private lateinit var pointF: PointF
    private var yAxisGap: Float = 0f
    private lateinit var paint: Paint
    private lateinit var bounds: Rect
    private lateinit var textPaint: TextPaint
    private var histogramWidth: Float = 0f
    private lateinit var histogramRect: RectF
    private lateinit var histogramColorArr: IntArray

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs, defStyleAttr)
        initPaint(context)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
    }

    private fun initPaint(context: Context) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.LTGRAY
        paint.style = Paint.Style.FILL
        bounds = Rect()
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = Color.BLACK
        textPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)

        histogramWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, resources.displayMetrics)
        histogramRect = RectF()

        histogramColorArr = intArrayOf(
            R.color.histogramColor0,
            R.color.histogramColor1,
            R.color.histogramColor2,
            R.color.histogramColor3,
            R.color.histogramColor4,
            R.color.histogramColor5,
            R.color.histogramColor6,
            R.color.histogramColor7,
            R.color.histogramColor8
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Origin sits 100 px from the left edge and 100 px above the bottom. The bottom band holds
        // the bar names, and half the left margin centres the axis labels.
        pointF = PointF(100f, (h - 100).toFloat())
        // Example: h = 700 gives pointF.y = 600 and yAxisGap = 600 / 6 = 100. The gridlines for 0
        // to 50 then fall at y = 600 down to 100.
        yAxisGap = pointF.y / (yAxisValue / 10 + 1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        onDrawYAxis(canvas)
        onDrawHistogram(canvas)
    }

    private fun onDrawYAxis(canvas: Canvas) {
        // Reset is needed because onDrawHistogram leaves paint holding the last bar colour.
        // Without it, gridlines would take that colour on the next redraw.
        paint.color = Color.LTGRAY

        var yAxisVal = 0
        var i = 0
        while (i <= yAxisValue) {
            val y = pointF.y - yAxisGap * yAxisVal
            // Lines run from the origin x to 50 px short of the right edge, matching the 1.5 ×
            // pointF.x margin used for the bars.
            canvas.drawLine(pointF.x, y, width - pointF.x / 2, y, paint)
            val yAxisText = i.toString()
            textPaint.getTextBounds(yAxisText, 0, yAxisText.length, bounds)
            val x = pointF.x / 2 - bounds.centerX()
            val textY = y - bounds.centerY()
            canvas.drawText(yAxisText, x, textY, textPaint)
            yAxisVal++
            i += 10
        }
    }

    private fun onDrawHistogram(canvas: Canvas) {
        val usableWidth = width - pointF.x * 1.5f
        // Spreads size + 1 equal gaps around the bars. Example: width 1000 and bar width 70 px
        // give (850 − 490) / 8 = 45.
        val gap = (usableWidth - histogramWidth * textArr.size) / (textArr.size + 1)
        for (i in textArr.indices) {
            val value = textArr[i]
            // Scales value into pixels by yAxisGap per 10 units. Example: 35 with gap 100 gives
            // top = 600 − 350 = 250.
            val top = pointF.y - yAxisGap * (value.toFloat() / 10)
            histogramRect.left = pointF.x + (i + 1) * gap + histogramWidth * i
            histogramRect.top = top
            histogramRect.right = histogramRect.left + histogramWidth
            histogramRect.bottom = pointF.y

            // Passing null always selects the resource colour, cycling through the nine entries by
            // index modulo 9.
            paint.color = parseHistogramColor(null, i)
            canvas.drawRect(histogramRect, paint)
            val valueText = value.toString()
            textPaint.getTextBounds(valueText, 0, valueText.length, bounds)
            val x = histogramRect.centerX() - bounds.centerX()
            val textY = histogramRect.top + bounds.centerY()
            canvas.drawText(valueText, x, textY, textPaint)
            val nameText = textName[i]
            textPaint.getTextBounds(nameText, 0, nameText.length, bounds)
            val nameX = histogramRect.centerX() - bounds.centerX()
            // Centres the name vertically within the band between the origin and the view's
            // bottom.
            val y = pointF.y+(height-pointF.y)/2 - bounds.centerY()
            canvas.drawText(nameText, nameX, y , textPaint)

        }
    }

    /**
     * A null or empty string, or any parse exception, falls back to the resource colour at index
     * modulo the array size.
     */
    private fun parseHistogramColor(colorHex: String?, index: Int): Int {
        return try {
            if (TextUtils.isEmpty(colorHex)) {
                ContextCompat.getColor(context, histogramColorArr[index % histogramColorArr.size])
            } else {
                Color.parseColor(colorHex)
            }
        } catch (e: Exception) {
            ContextCompat.getColor(context, histogramColorArr[index % histogramColorArr.size])
        }
    }
}
