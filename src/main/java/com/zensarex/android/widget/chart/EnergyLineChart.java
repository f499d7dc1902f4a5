/*
 * Draws a line chart inside a custom view: a Y axis labelled 0 to 400 in kW·h, an X axis with 20
 * hour ticks, and a polyline through one marker per tick. Each onDraw pass draws the Y axis first
 * because drawYAxisScale sets mYAxisScale. calculateYCoordinate reads that value while
 * drawXAxisScale rebuilds mPointFs, so reversing the order would place points with the previous
 * pass's scale, or zero on the first pass. Point heights come from mRandom, so every redraw yields
 * a new set of values. The plot margins are fixed pixel counts, while stroke width, text size and
 * X unit gap come from styled attributes.
 */
package com.zensarex.android.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zensarex.android.widget.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 充电统计中的时间段充电折线图
 *
 */

public class EnergyLineChart extends View {
    // Y轴距左边的间距
    private int mYAxisMargin = 100;
    // X轴距底边的间距
    private int mXAxisMargin = 150;
    // 单位尺寸字体大小
    private int mTextSize;
    /**
     * Shared by every text label; each drawing method sets its color just before use, so no method
     * has to restore it afterwards.
     */
    private Paint mUnitPaint;
    // 坐标轴与刻度线画笔
    private Paint mAxisPaint;
    // 折线线条画笔
    private Paint mLinePaint;
    // 折点画笔
    private Paint mPointPaint;
    /**
     * Pixel width of one X tick step, recomputed from the view width on each draw.
     */
    private int mXAxisScale;
    /**
     * Pixel height of one Y step, which stands for 100 value units; set by drawYAxisScale and read
     * by calculateYCoordinate.
     */
    private int mYAxisScale;
    // 单位折点集合
    private List<PointF> mPointFs = new ArrayList<>();
    private Random mRandom = new Random();
    // 坐标轴线宽
    private int mXAxisStrokeWidth;

    // X轴标尺与单位的间距
    private int mXAxisUnitMargin;

    public EnergyLineChart(Context context) {
        this(context, null);
    }

    public EnergyLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnergyLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before init because init copies mTextSize and mXAxisStrokeWidth into
        // the paints.
        initAttrs(context, attrs, defStyleAttr);
        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.EnergyLineChart, defStyleAttr, 0);
        if (null != typedArray) {
            // Defaults when an attribute is absent are a 1dp axis stroke, 12sp text and a 20dp gap
            // for the X unit label, each converted to pixels with the current display metrics.
            mXAxisStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.EnergyLineChart_energyLineAxisStrokeWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
            mTextSize = typedArray.getDimensionPixelSize(R.styleable.EnergyLineChart_energyLineTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            mXAxisUnitMargin = typedArray.getDimensionPixelSize(R.styleable.EnergyLineChart_energyLineXAxisUnitMargin, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
            typedArray.recycle();
        }
    }

    private void init(Context context) {
        mUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnitPaint.setTextSize(mTextSize);
        mUnitPaint.setStyle(Paint.Style.FILL);

        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setStrokeWidth(mXAxisStrokeWidth);
        mAxisPaint.setStyle(Paint.Style.FILL);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(5);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.parseColor("#D6C489"));

        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint.setStrokeWidth(6);
        mPointPaint.setStyle(Paint.Style.STROKE);
        mPointPaint.setColor(Color.parseColor("#6FA040"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawYAxis(canvas);
        drawXAxis(canvas);
    }

    /**
     * Y轴
     *
     * @param canvas
     */
    private void drawYAxis(Canvas canvas) {
        drawYAxisUnit(canvas);
        drawYAxisScale(canvas);
    }

    /**
     * Y轴刻度与具体值
     *
     * @param canvas
     */
    private void drawYAxisScale(Canvas canvas) {
        // Splits the space above the X axis into five steps; a 650px tall view gives (650 - 150) /
        // 5 = 100px per step, so labels 0 to 400 sit at y = 500, 400, 300, 200, 100.
        mYAxisScale = (getHeight() - mXAxisMargin) / 5;
        for (int i = 0; i < 5; i++) {
            int startY = getHeight() - mXAxisMargin - mYAxisScale * i;
            // Labels end 10px left of the axis; drawYAxisAlias subtracts a further 10px plus the
            // text width to right-align them.
            int stopX = mYAxisMargin - 10;
            // 刻度上的具体值
            String alias = 100 * i + "";
            drawYAxisAlias(canvas, stopX, startY, alias);
        }
    }

    /**
     * Y轴刻度上的具体值
     *
     * @param canvas
     */
    private void drawYAxisAlias(Canvas canvas, int startX, int startY, String alias) {
        float height = mUnitPaint.descent() - mUnitPaint.ascent();
        float width = mUnitPaint.measureText(alias);
        mUnitPaint.setColor(Color.BLACK);
        // Adding a quarter of the text height to the baseline roughly centers the digits on the
        // tick's y.
        canvas.drawText(alias, startX - width - 10, startY + height / 4, mUnitPaint);
    }

    /**
     * Y轴上标注的单位 x千瓦时
     *
     * @param canvas
     */
    private void drawYAxisUnit(Canvas canvas) {
        float height = mUnitPaint.descent() - mUnitPaint.ascent();
        String unit = "[kW·h]";
        float width = mUnitPaint.measureText(unit);
        mUnitPaint.setColor(Color.parseColor("#40A1CD"));
        // A baseline at one text height keeps the unit label inside the top edge, and the Y axis
        // line starts at that same y so it begins just under the label.
        canvas.drawText(unit, mYAxisMargin - width, height, mUnitPaint);
        canvas.drawLine(mYAxisMargin, height, mYAxisMargin, getHeight() - mXAxisMargin, mAxisPaint);
    }

    /**
     * X轴
     *
     * @param canvas
     */
    private void drawXAxis(Canvas canvas) {
        drawXAxisUnit(canvas);
        int startY = getHeight() - mXAxisMargin;
        // The axis stops 20px short of the right edge; drawXAxisScale subtracts the same 20px when
        // computing the tick spacing.
        canvas.drawLine(mYAxisMargin, startY, getWidth() - 20, startY, mAxisPaint);
        drawXAxisScale(canvas, startY);
    }

    /**
     * X轴刻度与具体值
     *
     * @param canvas
     * @param startY
     */
    private void drawXAxisScale(Canvas canvas, int startY) {
        int lineLen = getWidth() - 20 - mYAxisMargin;
        // Integer division drops leftover pixels: width 520 gives (520 - 20 - 100) / 20 = 20px,
        // with ticks at x = 100, 120, ..., 480.
        mXAxisScale = lineLen / 20;
        // Points are rebuilt on every draw, so clearing keeps the list from growing across
        // redraws.
        mPointFs.clear();
        for (int i = 0; i < 20; i++) {
            int startX = mXAxisScale * i + mYAxisMargin;
            int stopY = startY + 10;
            // No tick is drawn at i = 0 because that x coincides with the Y axis.
            if (0 != i) {
                mAxisPaint.setColor(Color.parseColor("#D6C489"));
                canvas.drawLine(startX, startY, startX, stopY, mAxisPaint);
            }
            String alias = i + "";
            drawXAxisAlias(canvas, startX, stopY, alias);
            turningPoint(startX);
        }
        // Restores black so the axis lines on the next draw are not drawn in the tick color.
        mAxisPaint.setColor(Color.BLACK);
        drawTurningPointAndLine(canvas);
    }

    /**
     * 绘制X轴刻度对应的值
     *
     * @param canvas
     * @param startX
     * @param startY
     * @param alias
     */
    private void drawXAxisAlias(Canvas canvas, int startX, int startY, String alias) {
        float height = mUnitPaint.descent() - mUnitPaint.ascent();
        float width = mUnitPaint.measureText(alias);
        mUnitPaint.setColor(Color.BLACK);
        // Centers the label under its tick and puts the baseline one text height below the tick's
        // end.
        canvas.drawText(alias, startX - width / 2, startY + height, mUnitPaint);
    }

    /**
     * X轴标注的单位
     *
     * @param canvas
     */
    private void drawXAxisUnit(Canvas canvas) {
        String unit = "[h]";
        float height = mUnitPaint.descent() - mUnitPaint.ascent();
        float width = mUnitPaint.measureText(unit);
        mUnitPaint.setColor(Color.parseColor("#F85A5A"));
        canvas.drawText(unit, getWidth() - width - mXAxisUnitMargin, getHeight() - height, mUnitPaint);
    }

    /**
     * 绘制轨迹曲线和折点
     *
     * @param canvas
     */
    private void drawTurningPointAndLine(Canvas canvas) {
        Path path = new Path();
        for (int i = 0; i < mPointFs.size(); i++) {
            PointF pointF = mPointFs.get(i);
            // The first point starts the subpath; an empty list leaves the path empty and nothing
            // is drawn.
            if (0 == i) {
                path.moveTo(pointF.x, pointF.y);
            } else {
                path.lineTo(pointF.x, pointF.y);
            }
        }
        canvas.drawPath(path, mLinePaint);
        // Markers are drawn after the path so they sit on top of the line.
        drawTurningPoint(canvas);
    }

    /**
     * 绘制折点
     *
     * @param canvas
     */
    private void drawTurningPoint(Canvas canvas) {
        for (int i = 0; i < mPointFs.size(); i++) {
            PointF pointF = mPointFs.get(i);
            // Style and color are set again on each iteration because the fill pass below leaves
            // the paint white and filled.
            mPointPaint.setStyle(Paint.Style.STROKE);
            mPointPaint.setColor(Color.parseColor("#6FA040"));
            canvas.drawCircle(pointF.x, pointF.y, 10, mPointPaint);

            mPointPaint.setStyle(Paint.Style.FILL);
            mPointPaint.setColor(Color.WHITE);
            // Fills the inside white with radius 10 - 6 / 2 = 7, leaving a green ring whose center
            // hides the line beneath it.
            canvas.drawCircle(pointF.x, pointF.y, 10 - mPointPaint.getStrokeWidth() / 2, mPointPaint);
        }
    }

    /**
     * 计算折点并存入mPointFs
     *
     * @param startX X轴起点
     */
    private void turningPoint(int startX) {
        // nextInt(4) * 115 yields 0, 115, 230 or 345; with a 100px step, 230 lands 2.3 steps above
        // the X axis.
        float pointY = calculateYCoordinate(mRandom.nextInt(4) * 115);
        mPointFs.add(new PointF(startX, pointY));
    }

    /**
     * @param value Y轴上的具体值
     * @return 具体值对应的Y坐标
     */
    private float calculateYCoordinate(float value) {
        // Converts a value to pixels at mYAxisScale per 100 units, measured up from the X axis at
        // getHeight() - mXAxisMargin; the result depends on mYAxisScale having been set earlier in
        // the same draw.
        float pointY = getHeight() - mXAxisMargin - value / 100 * mYAxisScale;
        return pointY;
    }
}
