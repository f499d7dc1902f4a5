/*
 * Draws a twelve-month line chart with random sample values: month labels along the bottom, 0 to
 * 10 labels on the left, a smooth gradient curve, a shaded area under it and a ring on each point.
 * All geometry is rebuilt in onSizeChanged. That call sets the axis origin and gradients,
 * generates the points, derives two Bézier control points per interior point, and builds the curve
 * path. onDraw only reads that state. It draws the axes first, then the curve, area and markers.
 * All of these share one Paint, whose style, shader and color are changed as it goes and restored
 * at the end.
 */
package com.zensarex.android.widget.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.zensarex.android.widget.R

class SalesStatisticsChartView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    //画笔
    private lateinit var paint: Paint
    /**
     * Holds the curve built by calculateCurveLine. drawAreaShader copies it rather than drawing on
     * it, so this path always stays the bare curve.
     */
    private lateinit var linePath: Path
    private lateinit var pointList: MutableList<PointF>
    /**
     * Holds two control points for each interior data point and one each for the first and last
     * point, so 12 points give 22 control points.
     */
    private lateinit var controlPointList: MutableList<PointF>
    /**
     * The origin where the axes meet, inset by 40dp from the left and bottom edges.
     */
    private lateinit var startPoint: PointF
    private lateinit var textPaint: TextPaint
    private lateinit var bounds: Rect
    private lateinit var areaShader: Shader
    private lateinit var lineShader: Shader

    init {
        initAttribute(context, attrs, defStyleAttr)
        initPaint()
    }

    /**
     * Obtains and recycles the styled attributes without reading any value from them.
     */
    private fun initAttribute(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        val ta = context?.obtainStyledAttributes(
            attrs, R.styleable.SalesStatisticsChartView, defStyleAttr, 0
        )
        ta?.recycle()
    }

    private fun initPaint() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            strokeWidth = 2F
        }
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12F, resources.displayMetrics)
        }
        startPoint = PointF()
        bounds = Rect()
        linePath = Path()
        pointList = mutableListOf()
        controlPointList = mutableListOf()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val gap = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 40F, resources.displayMetrics
        )
        // For a 600px-high view at 40px per 40dp, the origin is (40, 560).
        startPoint.set(gap, h - gap)
        //area background shader
        areaShader = LinearGradient(
            startPoint.x, 0F, startPoint.x, startPoint.y, intArrayOf(
                Color.LTGRAY, Color.TRANSPARENT
            ), null, Shader.TileMode.CLAMP
        )
        //area line shader
        lineShader = LinearGradient(
            startPoint.x, startPoint.y, w.toFloat(), startPoint.y, intArrayOf(
                Color.RED, Color.parseColor("#4DB801")
            ), null, Shader.TileMode.CLAMP
        )
        // Points depend on width and startPoint, so they are regenerated here on every resize and
        // new random values replace the old ones.
        calculatePoint()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawXAxis(canvas)
        drawYAxis(canvas)
        drawCurveLine(canvas)
    }

    private fun calculatePoint() {
        // The usable width is split into 12 slots, and point n sits at the left edge of slot n.
        // With width 640 and origin x 40, the gap is 50, so points fall at x = 40, 90, … 590.
        val gap = (width.toFloat() - startPoint.x) / 12
        pointList.clear()
        repeat(12) { count ->
            val y = (startPoint.y - 300) + Math.random().toFloat() * 150
            val x = startPoint.x + count * gap
            val pointF = PointF(x, y)
            pointList.add(pointF)
        }
        // Control points must be computed before the path, because calculateCurveLine reads
        // controlPointList.
        calculateControlPoint(pointList)
        calculateCurveLine()
    }

    /**
     * create curve line path
     */
    private fun calculateCurveLine() {
        linePath.reset()
        var point = pointList.first()
        //set start point
        linePath.moveTo(point.x, point.y)
        var count = 0
        // Consumes control points in pairs, and each pair shapes one segment ending at the next
        // data point. With 22 control points, count runs 0, 2, … 20, giving 11 segments that end
        // at points 1 to 11.
        while (count < controlPointList.size) {
            val ctrlPoint1 = controlPointList[count]
            val ctrlPoint2 = controlPointList[count + 1]
            point = pointList[count / 2 + 1]
            linePath.cubicTo(
                ctrlPoint1.x, ctrlPoint1.y, ctrlPoint2.x, ctrlPoint2.y, point.x, point.y
            )
            count += 2
        }
    }

    /**
     * 计算控制点
     */
    private fun calculateControlPoint(pointList: List<PointF>) {
        controlPointList.clear()
        // With zero or one point no control points are made.
        if (pointList.size <= 1) return
        pointList.forEachIndexed { index, pointF ->
            when (index) {
                0 -> {
                    val next = pointList[index + 1]
                    // The first and last control points keep their point's y and move 30% of the
                    // way toward the neighbour, so the curve leaves and enters horizontally.
                    val x = pointF.x + (next.x - pointF.x) * SMOOTHNESS
                    val y = pointF.y
                    val pointF1 = PointF(x, y)
                    controlPointList.add(pointF1)
                }
                pointList.size - 1 -> {
                    val last = pointList[index - 1]
                    val x = pointF.x - (pointF.x - last.x) * SMOOTHNESS
                    val y = pointF.y
                    val pointF1 = PointF(x, y)
                    controlPointList.add(pointF1)
                }
                else -> {
                    val last = pointList[index - 1]
                    val next = pointList[index + 1]
                    // The slope of the chord between the two neighbours; both control points are
                    // placed on a line through the current point with that slope, which keeps the
                    // curve smooth at the point.
                    val k = (next.y - last.y) / (next.x - last.x)
                    val b = pointF.y - k * pointF.x
                    // With a 50px gap at x = 90, the two control points land at x = 75 and x =
                    // 105.
                    var x = pointF.x - (pointF.x - last.x) * SMOOTHNESS
                    var y = k * x + b
                    var pointF1 = PointF(x, y)
                    controlPointList.add(pointF1)
                    x = pointF.x + (next.x - pointF.x) * SMOOTHNESS
                    y = k * x + b
                    pointF1 = PointF(x, y)
                    controlPointList.add(pointF1)
                }
            }
        }
    }

    private fun drawXAxis(canvas: Canvas) {
        canvas.drawLine(
            startPoint.x, startPoint.y, width.toFloat() - 50F, startPoint.y, paint
        )
        val gap = (width.toFloat() - startPoint.x) / MAX_MONTH
        for (index in 0 until MAX_MONTH) {
            val text = "${index + 1}月"
            textPaint.getTextBounds(text, 0, text.length, bounds)
            // Each label is centred horizontally on its point's x and centred vertically in the
            // band below the axis.
            canvas.drawText(
                text,
                startPoint.x + index * gap - bounds.width() / 2,
                startPoint.y + ((height - startPoint.y) + bounds.height()) / 2,
                textPaint
            )
        }
    }

    private fun drawYAxis(canvas: Canvas) {
        canvas.drawLine(
            startPoint.x, startPoint.y, startPoint.x, 50F, paint
        )
        //0-10
        val maxAnnotation = 10
        // Label n is placed n × (origin y / 12) above the axis.
        val gap = startPoint.y / MAX_MONTH
        for (index in 0..maxAnnotation) {
            val text = "$index"
            textPaint.getTextBounds(text, 0, text.length, bounds)
            canvas.drawText(
                text,
                (startPoint.x - bounds.width()) / 2,
                startPoint.y - index * gap + bounds.height() / 2,
                textPaint
            )
        }
    }

    private fun drawCurveLine(canvas: Canvas) {
        paint.style = Paint.Style.STROKE
        paint.shader = lineShader
        canvas.drawPath(linePath, paint)
        // The fill is drawn after the stroke and so lies over it; the markers come last so they
        // sit on top of both.
        drawAreaShader(canvas)
        drawCurveLinePoint(canvas)
        // Restores the shared paint so the next onDraw starts with the fill style and stroke width
        // that the axis lines use.
        resetPaint()
    }

    private fun drawAreaShader(canvas: Canvas) {
        val gap = (width.toFloat() - startPoint.x) / MAX_MONTH
        val path = Path(linePath)
        // The area is closed straight down from the last point's x to the axis and back to the
        // origin; filling closes the remaining edge to the first point.
        path.lineTo(startPoint.x + (MAX_MONTH - 1) * gap, startPoint.y)
        path.lineTo(startPoint.x, startPoint.y)
        paint.style = Paint.Style.FILL
        paint.shader = areaShader
        canvas.drawPath(path, paint)
    }

    private fun drawCurveLinePoint(canvas: Canvas) {
        pointList.forEach {
            // A white filled disc first hides the curve under the marker. Then a ring is stroked
            // with the line gradient.
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL
            paint.shader = null
            canvas.drawCircle(it.x, it.y, 8F, paint)
            paint.color = Color.BLACK
            paint.style = Paint.Style.STROKE
            paint.shader = lineShader
            canvas.drawCircle(it.x, it.y, 8F, paint)
        }
    }

    private fun resetPaint() {
        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 2F
    }

    companion object {
        private const val MAX_MONTH = 12
        private const val SMOOTHNESS = 0.3F
    }
}
