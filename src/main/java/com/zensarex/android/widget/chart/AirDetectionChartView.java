/*
 * Draws a gauge of equal arc segments, one per detection entry, spread over 270 degrees from 135
 * degrees, so the open gap sits at the bottom. Each segment gets a light track and a gradient fill
 * whose sweep scales with the entry's percent. It also gets the entry name along an outer arc and
 * tick marks just outside the track. onSizeChanged fixes the layout rectangles from the edge
 * inward: name band, tick band, margin, then half the stroke width. The segment helpers share two
 * paints and restore the colors, shader, text size and alignment they change.
 */
package com.zensarex.android.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zensarex.android.widget.R;

import java.util.List;

/**
 * 空检图View
 */
public class AirDetectionChartView extends View {
    /* 起始角度 */
    private static final float DEFAULT_START_ANGLE = 135;
    /* 总共角度（默认270度） */
    private static final float DEFAULT_TOTAL_ANGLE = 270;

    /* 空检名称区域高度 */
    private float mTextAreaHeight;
    /* 刻度区域高度 */
    private float mScaleAreaHeight;
    /* 空检圆弧边宽度 */
    private float mArcStrokeWidth;
    /* 刻度长度 */
    private float mScaleLength;
    /* 刻度分割线长度 */
    private float mScaleDivideLength;
    /* 刻度符与空检圆弧的距离 */
    private float mScaleMargin;

    /* 空检区域，即空检圆弧所在的矩形范围 */
    private RectF mChartRectF;
    /* 空检结果名称所在矩形范围（名称绘制沿着这个Path绘制） */
    private RectF mTextRectF;
    /**
     * Entry names are drawn with this size and mTextColor along mTextPath, which is rebuilt for
     * each segment.
     */
    private float mTextSize;
    private int mTextColor;
    private Path mTextPath;

    /* 空检圆弧的Paint（边宽和颜色） */
    private Paint mArcPaint;
    /* 空检圆弧边框颜色 */
    private int mArcStrokeColor;
    /* 刻度Paint */
    private Paint mScalePaint;
    /* 刻度符颜色 */
    private int mScaleColor;
    /* 刻度符分割线颜色 */
    private int mScaleDivideColor;
    /* 圆弧百分比填充的起始颜色 */
    private int mArcPercentStartColor;
    /* 圆弧百分比填充的结束颜色 */
    private int mArcPercentEndColor;

    /* 空检结果数据 */
    private List<? extends BaseDetectionEntry> mDetectionEntries;

    public AirDetectionChartView(Context context) {
        this(context, null);
    }

    public AirDetectionChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirDetectionChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AirDetectionChartView, defStyleAttr, 0);

        if (typedArray != null) {
            // Each default is converted from dp or sp and truncated to whole pixels by
            // applyDimension.
            mTextAreaHeight = typedArray.getDimensionPixelSize(R.styleable.AirDetectionChartView_airTextAreaHeight, applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15));
            mScaleAreaHeight = typedArray.getDimensionPixelSize(R.styleable.AirDetectionChartView_airScaleAreaHeight, applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15));
            mScaleLength = typedArray.getDimensionPixelSize(R.styleable.AirDetectionChartView_airScaleLength, applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6));
            mScaleDivideLength = typedArray.getDimensionPixelSize(R.styleable.AirDetectionChartView_airScaleDivideLength, applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10));
            mArcStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.AirDetectionChartView_airArcStrokeWidth, applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20));
            mScaleMargin = typedArray.getDimensionPixelSize(R.styleable.AirDetectionChartView_airScaleMargin, applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4));

            mTextSize = typedArray.getDimensionPixelSize(R.styleable.AirDetectionChartView_airTextSize, applyDimension(TypedValue.COMPLEX_UNIT_SP, 12));
            mTextColor = typedArray.getColor(R.styleable.AirDetectionChartView_airTextColor, Color.BLACK);
            mArcStrokeColor = typedArray.getColor(R.styleable.AirDetectionChartView_airArcStrokeColor, Color.LTGRAY);
            mArcPercentStartColor = typedArray.getColor(R.styleable.AirDetectionChartView_airArcPercentStartColor, Color.GREEN);
            mArcPercentEndColor = typedArray.getColor(R.styleable.AirDetectionChartView_airArcPercentEndColor, Color.RED);
            mScaleColor = typedArray.getColor(R.styleable.AirDetectionChartView_airScaleColor, Color.LTGRAY);
            mScaleDivideColor = typedArray.getColor(R.styleable.AirDetectionChartView_airScaleDivideColor, Color.DKGRAY);

            typedArray.recycle();
        }
    }

    /**
     * 获取适配屏幕的像素
     *
     * @param unit unit
     * @param size size
     * @return 适配屏幕的像素
     */
    private int applyDimension(int unit, int size) {
        // Converts a size in the given unit to pixels for this display and drops the fraction;
        // 15dp at a density of 2.75 gives 41px.
        return (int) TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
    }

    /**
     * 初始化Paint
     *
     * @param context 上下文环境
     */
    private void initPaint(Context context) {
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setStrokeWidth(mArcStrokeWidth);
        mArcPaint.setStyle(Paint.Style.STROKE);
        // onDrawDetection replaces this with the track color, and the fill takes its colors from
        // the gradient shader.
        mArcPaint.setColor(Color.LTGRAY);

        mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScalePaint.setStyle(Paint.Style.FILL);
        // Overwritten before each use, since the tick and name helpers set their own colors.
        mScalePaint.setColor(Color.RED);

        mChartRectF = new RectF();
        mTextRectF = new RectF();
        mTextPath = new Path();
    }

    /**
     * 设置空检结果
     *
     * @param detectionEntries 空检结果
     */
    public void setDetectionEntries(List<? extends BaseDetectionEntry> detectionEntries) {
        // Only stores the list reference; nothing is redrawn until the view is next invalidated.
        this.mDetectionEntries = detectionEntries;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Distance from each edge to the stroke's center line. With default sizes at density 1 it
        // is 10 + 15 + 15 + 4 = 44, so a 300-pixel square view gets a track rectangle from 44 to
        // 256.
        float left = mArcStrokeWidth / 2 + mTextAreaHeight + mScaleAreaHeight + mScaleMargin;
        mChartRectF.set(left, left, w - left, h - left);
        // The name arc sits only the name band's height in from the edges, leaving the space
        // between it and the track for the ticks.
        mTextRectF.set(mTextAreaHeight, mTextAreaHeight, w - mTextAreaHeight, h - mTextAreaHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a list is set.
        if (mDetectionEntries == null) {
            return;
        }

        float startAngle = DEFAULT_START_ANGLE;
        // Each entry gets an equal share: three entries give 90 degrees each, covering 135-225,
        // 225-315 and 315-405. An empty list makes this a float division by zero, but the loop
        // below then runs zero times.
        float sweepAngle = DEFAULT_TOTAL_ANGLE / mDetectionEntries.size();

        // For each segment the fill is drawn over the track, then the name and the ticks; swapping
        // the first two would hide the fill.
        for (int i = 0; i < mDetectionEntries.size(); i++) {
            BaseDetectionEntry detectionEntry = mDetectionEntries.get(i);

            //绘制空检边框
            onDrawDetection(canvas, startAngle, sweepAngle);

            //绘制空检百分比
            onDrawDetectionPercent(canvas, startAngle, sweepAngle, detectionEntry);

            //绘制空检结果名称
            onDrawDetectionName(canvas, startAngle, sweepAngle, detectionEntry);

            //绘制刻度
            onDrawDetectionScale(canvas, startAngle, sweepAngle);

            startAngle += sweepAngle;
        }
    }

    /**
     * 绘制空检边框
     *
     * @param canvas     画布
     * @param startAngle 起始角度
     * @param sweepAngle 空检圆弧的角度
     */
    private void onDrawDetection(Canvas canvas, float startAngle, float sweepAngle) {
        // Saving and restoring the color keeps the track color from leaking into later uses of
        // mArcPaint.
        int oldArcPaintColor = mArcPaint.getColor();
        mArcPaint.setColor(mArcStrokeColor);
        canvas.drawArc(mChartRectF, startAngle, sweepAngle, false, mArcPaint);
        mArcPaint.setColor(oldArcPaintColor);
    }

    /**
     * 绘制空检百分比
     *
     * @param canvas         画布
     * @param startAngle     起始角度
     * @param sweepAngle     空检圆弧的角度
     * @param detectionEntry 空检结果
     */
    private void onDrawDetectionPercent(Canvas canvas, float startAngle, float sweepAngle, BaseDetectionEntry detectionEntry) {
        Shader oldShader = mArcPaint.getShader();

        // Half the width serves as the radius on both axes, so the endpoints lie exactly on the
        // arc only when the chart rectangle is square.
        float radius = mChartRectF.width() / 2;

        //计算出渐变的起始点
        float angle = startAngle;
        double radian = Math.toRadians(angle);
        // Canvas angles grow clockwise from the positive x axis because y points down. For a 135
        // to 225 degree segment with center 150 and radius 106, the start is (75, 225) and the end
        // is (75, 75).
        float sx = (float) (mChartRectF.centerX() + radius * Math.cos(radian));
        float sy = (float) (mChartRectF.centerY() + radius * Math.sin(radian));

        //计算出渐变的结束点
        angle = startAngle + sweepAngle;
        radian = Math.toRadians(angle);
        float ex = (float) (mChartRectF.centerX() + radius * Math.cos(radian));
        float ey = (float) (mChartRectF.centerY() + radius * Math.sin(radian));

        // CLAMP holds the end colors beyond the two endpoints, so the gradient spans the whole
        // segment from start color to end color, however much of it is filled.
        Shader percentShade = new LinearGradient(sx, sy, ex, ey, mArcPercentStartColor, mArcPercentEndColor, Shader.TileMode.CLAMP);
        mArcPaint.setShader(percentShade);

        // The fill covers the segment in proportion to the entry's percent: a value of 0.5 on a 90
        // degree segment sweeps 45 degrees.
        canvas.drawArc(mChartRectF, startAngle, sweepAngle * detectionEntry.getEntryPercent(), false, mArcPaint);

        // Clearing the shader matters because onDrawDetection for the next segment only changes
        // the color, which a leftover shader would override.
        mArcPaint.setShader(oldShader);
    }

    /**
     * 绘制刻度
     *
     * @param canvas     画布
     * @param startAngle 起始角度
     * @param sweepAngle 空检圆弧的角度
     */
    private void onDrawDetectionScale(Canvas canvas, float startAngle, float sweepAngle) {
        // Restoring to this count at the end undoes all the rotations below in one step.
        int saveCount = canvas.getSaveCount();
        canvas.save();

        // Ten steps place eleven ticks from start to end; a 90 degree segment gets one tick every
        // 9 degrees.
        float step = sweepAngle / 10;

        //计算出经过坐标系旋转后刻度的起始点
        float y0 = mChartRectF.centerY();

        float x0 = mChartRectF.centerX();
        // After this rotation the ray from the center along the positive x axis points at the
        // segment start, so each tick can be drawn as a horizontal line.
        canvas.rotate(startAngle, x0, y0);

        // The rectangle's right edge is the stroke's center line, so adding half the stroke width
        // and the margin starts the tick just outside the stroke.
        float scaleStartX = mChartRectF.right + mScaleMargin + mArcStrokeWidth / 2;

        float scaleEndX;
        int oldColor = mScalePaint.getColor();

        for (int i = 0; i < 10; i++) {
            // The first tick is the longer, darker divider; the other nine are short ticks.
            if (i == 0) {
                scaleEndX = scaleStartX + mScaleDivideLength;

                // Stroke widths here are raw pixels, not scaled for density.
                mScalePaint.setStrokeWidth(4);
                mScalePaint.setColor(mScaleDivideColor);
            } else {
                scaleEndX = scaleStartX + mScaleLength;
                mScalePaint.setStrokeWidth(2);
                mScalePaint.setColor(mScaleColor);
            }

            canvas.drawLine(scaleStartX, y0, scaleEndX, y0, mScalePaint);

            canvas.rotate(step, x0, y0);
        }

        // After ten rotations the canvas has turned a full sweep, so this divider marks the
        // segment's end; neighbouring segments draw their shared divider twice.
        scaleEndX = scaleStartX + mScaleDivideLength;
        mScalePaint.setStrokeWidth(4);
        mScalePaint.setColor(mScaleDivideColor);
        canvas.drawLine(scaleStartX, y0, scaleEndX, y0, mScalePaint);

        mScalePaint.setColor(oldColor);
        canvas.restoreToCount(saveCount);
    }

    /**
     * 绘制空检结果名称
     *
     * @param canvas         画布
     * @param startAngle     起始角度
     * @param sweepAngle     空检圆弧的角度
     * @param detectionEntry 空检结果
     */
    private void onDrawDetectionName(Canvas canvas, float startAngle, float sweepAngle, BaseDetectionEntry detectionEntry) {
        mTextPath.reset();
        // Each name follows its own segment's arc on the name rectangle, with its baseline on that
        // arc since the vertical offset passed below is 0.
        mTextPath.addArc(mTextRectF, startAngle, sweepAngle);

        // The name borrows mScalePaint, so its alignment, size and color are saved here and
        // restored at the end for later users of that paint.
        Paint.Align oldAlign = mScalePaint.getTextAlign();
        float oldTextSize = mScalePaint.getTextSize();
        int oldColor = mScalePaint.getColor();

        mScalePaint.setTextSize(mTextSize);
        mScalePaint.setColor(mTextColor);
        mScalePaint.setTextAlign(Paint.Align.CENTER);

        float label = 0;
        canvas.drawTextOnPath(detectionEntry.getEntryName(), mTextPath, label, 0, mScalePaint);

        mScalePaint.setColor(oldColor);
        mScalePaint.setTextSize(oldTextSize);
        mScalePaint.setTextAlign(oldAlign);
    }
}
