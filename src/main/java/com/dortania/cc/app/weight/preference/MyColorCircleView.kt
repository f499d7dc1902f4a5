package com.dortania.cc.app.weight.preference

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A colour preview: a filled circle inside a ring, with a small gap between them.
 */
class MyColorCircleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderWidth = 2 * resources.displayMetrics.density
    private var color = Color.WHITE
    private var borderColor = Color.LTGRAY

    fun setColor(color: Int) {
        this.color = color
        invalidate()
    }

    fun setBorder(color: Int) {
        borderColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = (paddingLeft + width - paddingRight) / 2f
        val cy = (paddingTop + height - paddingBottom) / 2f
        val radius = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
        paint.color = borderColor
        canvas.drawCircle(cx, cy, radius - borderWidth / 2, paint)
        paint.style = Paint.Style.FILL
        paint.color = color
        canvas.drawCircle(cx, cy, radius - borderWidth * 2, paint)
    }
}
