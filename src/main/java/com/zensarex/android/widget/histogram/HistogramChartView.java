/*
 * Draws a three-bar chart with an axis frame, ten dashed grid lines labelled 0.0 to 1.0, one bar
 * per category topped by a lighter segment, a fixed caption above each bar, category labels below,
 * and a unit label. onSizeChanged derives the layout in pixels from the view size, and onDraw runs
 * the helpers in order; they share one text paint. Bar heights do not come from data: bar i is
 * always i + 1 bar widths tall. setTickMark replaces the category labels and redraws.
 */
package com.zensarex.android.widget.histogram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.animation.ArgbEvaluatorCompat;

public class HistogramChartView extends View {
    /**
     * Shared by the axes, grid lines and all text. Its text size is set only in drawTickMarkText,
     * which runs before every other text helper.
     */
    private Paint mNormalPaint;

    private DashPathEffect mPathEffect;

    private Paint mHistogramPaint;

    /**
     * Reused for each bar: the lighter segment, one bar width tall, stacked on the solid bar.
     */
    private RectF mBudgetRectF;

    /**
     * Reused for each bar: the solid part, down to the x axis.
     */
    private RectF mExtraRectF;

    private float mStartX;

    private float mStartY;

    private float mHistogramWidth;

    private float mTickMarkGap;

    private float mHistogramGap;

    /**
     * Negative (−10 dp), so the x axis starts left of the y axis and the y labels end 10 dp left
     * of it.
     */
    private float mStartXOffset;

    /**
     * Filled by getTextBounds to size the unit label.
     */
    private Rect mTextRect;

    private String mYAxisDescription;

    /**
     * One color per bar, indexed by bar number. Its length also sets how many gaps the width is
     * split into.
     */
    private final int[] mColors = new int[]{Color.parseColor("#4FBF09"), Color.BLACK, Color.parseColor("#EC670F")};

    private final String[] mTickMarks = new String[]{"客房", "餐饮", "其它"};

    public HistogramChartView(Context context) {
        this(context, null);
    }

    public HistogramChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init(context);
    }

    private void init(Context context) {
        mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNormalPaint.setColor(Color.LTGRAY);

        mHistogramPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHistogramPaint.setStyle(Paint.Style.FILL);
        mHistogramPaint.setColor(Color.BLACK);

        mStartXOffset = -applyDimension(10);

        mPathEffect = new DashPathEffect(new float[]{8, 10, 8, 10}, 0);

        mBudgetRectF = new RectF();
        mExtraRectF = new RectF();
        mTextRect = new Rect();
    }

    /**
     * Overwrites the three bar labels in place and schedules a redraw.
     */
    public void setTickMark(String mark1, String mark2, String mark3) {
        mTickMarks[0] = mark1;
        mTickMarks[1] = mark2;
        mTickMarks[2] = mark3;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mStartX = applyDimension(50);
        mStartY = h - applyDimension(25);
        // With w = 360 px at density 1, mStartX is 50 and the gap formula below gives (360 − 75 −
        // 90)/4 = 48.75 px.
        mHistogramWidth = applyDimension(30);
        // The space above the axis, minus a 25 dp top margin, is split into 11 steps: ten for grid
        // lines and one spare.
        mTickMarkGap = (mStartY - applyDimension(25)) / 11;
        // equal gaps before, between and after the three bars
        mHistogramGap = (w - 1.5f * mStartX - mHistogramWidth * mColors.length) / (mColors.length + 1);
    }

    private float applyDimension(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawXAxis(canvas);
        drawYAxis(canvas);
        drawTickMark(canvas);
        // Must run before the bars and the unit label because it is the only place the text size
        // is set.
        drawTickMarkText(canvas);
        drawHistogram(canvas);
        drawYAxisUnit(canvas);
    }

    private void drawXAxis(Canvas canvas) {
        canvas.drawLine(mStartX + mStartXOffset, mStartY, getWidth() - mStartX / 2f, mStartY, mNormalPaint);
    }

    private void drawYAxis(Canvas canvas) {
        canvas.drawLine(mStartX, getHeight(), mStartX, mStartX / 2, mNormalPaint);
    }

    private void drawTickMark(Canvas canvas) {
        mNormalPaint.setPathEffect(mPathEffect);
        mNormalPaint.setColor(Color.LTGRAY);
        for (int i = 1; i <= 10; i++) {
            float y = mStartY - i * mTickMarkGap;
            canvas.drawLine(mStartX, y, getWidth() - mStartX / 2f, y, mNormalPaint);
        }
        mNormalPaint.setPathEffect(null);
    }

    private void drawTickMarkText(Canvas canvas) {
        mNormalPaint.setTextSize(applyDimension(12));
        mNormalPaint.setColor(Color.BLACK);
        for (int i = 0; i <= 10; i++) {
            float y = mStartY - i * mTickMarkGap;
            // Labels are i/10 printed as a float, from "0.0" to "1.0".
            String value = String.valueOf(i * 1f / 10);
            float baseline = y + Math.abs(mNormalPaint.ascent() + mNormalPaint.descent()) / 2f;
            float left = mStartX + mStartXOffset - mNormalPaint.measureText(value);
            canvas.drawText(value, left, baseline, mNormalPaint);
        }
        mNormalPaint.setColor(Color.LTGRAY);
    }

    private void drawHistogram(Canvas canvas) {
        float tempStartX = mStartX;
        for (int i = 0; i < 3; i++) {
            // Each bar starts one gap right of the previous bar, and the first starts one gap
            // right of the y axis.
            float left = tempStartX + mHistogramGap;
            float right = left + mHistogramWidth;
            // Heights are fixed multiples of the bar width: with 30 px bars the solid parts are
            // 30, 60 and 90 px, each topped by another 30 px.
            float top = mStartY - (i + 1) * mHistogramWidth;
            mExtraRectF.set(left, top, right, mStartY);
            mBudgetRectF.set(left, top - mHistogramWidth, right, top);

            mHistogramPaint.setColor(mColors[i]);
            canvas.drawRect(mExtraRectF, mHistogramPaint);
            // A halfway blend of the bar's color with white gives the segment's lighter shade.
            mHistogramPaint.setColor(ArgbEvaluatorCompat.getInstance().evaluate(0.5f, mColors[i], Color.WHITE));
            canvas.drawRect(mBudgetRectF, mHistogramPaint);
            drawMarkText(canvas, i);
            drawXTickMarkText(canvas, i);

            tempStartX = right;
        }
    }

    private void drawMarkText(Canvas canvas, int position) {
        String value = "申请";
        // The caption sits 1.5 text heights above the segment's top, centered on the bar.
        float baseline = mBudgetRectF.top - 1.5f * Math.abs(mNormalPaint.ascent() + mNormalPaint.descent());
        float centerX = mExtraRectF.centerX();
        float left = centerX - mNormalPaint.measureText(value) / 2f;
        mNormalPaint.setColor(Color.BLACK);
        canvas.drawText(value, left, baseline, mNormalPaint);
    }

    private void drawXTickMarkText(Canvas canvas, int position) {
        String value = mTickMarks[position];
        // Centers the label vertically between the x axis and the view's bottom edge.
        float baseline = mStartY + (getHeight() - mStartY + Math.abs(mNormalPaint.ascent() + mNormalPaint.descent())) / 2f;
        float left = mExtraRectF.centerX() - mNormalPaint.measureText(value) / 2f;
        mNormalPaint.setColor(Color.BLACK);
        canvas.drawText(value, left, baseline, mNormalPaint);
    }

    private void drawYAxisUnit(Canvas canvas) {
        String value = "万元";
        mNormalPaint.getTextBounds(value, 0, value.length(), mTextRect);
        // Sets the baseline at half of (mStartX − text height) from the top, and centers the text
        // horizontally on the y axis.
        float baseline = (mStartX - mTextRect.height()) / 2f;
        float left = mStartX - mTextRect.width() * 1f / 2;
        mNormalPaint.setColor(Color.BLACK);
        canvas.drawText(value, left, baseline, mNormalPaint);
    }

}
