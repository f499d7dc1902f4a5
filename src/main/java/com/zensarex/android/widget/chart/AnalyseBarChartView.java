/*
 * Draws a vertical bar chart of a list of BaseAnalyse items, each bar topped by its description,
 * with an optional Y-axis scale, a unit caption and an X-axis line. Three layout attributes decide
 * which parts appear, and setters change the geometry and call invalidate so the next onDraw uses
 * the new values. onSizeChanged derives the pixel height of one Y step, and drawBar and
 * drawYAxisScale both read it, so bar heights and labels share one scale. Bars, labels and the
 * axis line all measure from the view bottom, offset by half the axis stroke plus
 * mBarBottomMargin.
 */
package com.zensarex.android.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zensarex.android.widget.R;

import java.util.List;
import java.util.Locale;

public class AnalyseBarChartView extends View {
    // 柱状图Y轴的边距
    private int mYAxisMargin = 50;
    // 柱状图柱子之间的间距
    private int mBarMargin = 10;
    // 柱状图柱子的宽度
    private int mBarWidth = 70;
    // 纵轴size
    private int mBarYScaleCount = 6;
    // 纵轴最大值
    private int mYAxisMaxValue = 6;
    // 纵轴柱子到坐标轴的边距
    private int mBarBottomMargin = 10;
    // 纵轴间隔
    private int mBarYScale;

    private List<BaseAnalyse> mAnalyseList;
    private Paint mTextPaint;
    private TextPaint mDescPaint;
    private Paint mAxisPaint;
    /**
     * Read from layout attributes with a default of true; each one gates a single drawing step in
     * onDraw.
     */
    private boolean mUnitEnabled;
    private boolean mBarEnabled;
    private boolean mYAxisEnabled;

    private Paint mBarPaint;
    /**
     * Reused for every bar on each draw so that onDraw allocates no rectangle, and drawBarDesc
     * reads its bounds right after it is filled.
     */
    private RectF mBarRectF;


    public AnalyseBarChartView(Context context) {
        this(context, null);
    }

    public AnalyseBarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnalyseBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnalyseBarChartView, defStyleAttr, 0);

        mUnitEnabled = a.getBoolean(R.styleable.AnalyseBarChartView_analyseBarUnitEnabled, true);
        mBarEnabled = a.getBoolean(R.styleable.AnalyseBarChartView_analyseBarEnabled, true);
        mYAxisEnabled = a.getBoolean(R.styleable.AnalyseBarChartView_analyseBarYAxisEnabled, true);

        a.recycle();

    }

    /**
     * Sizes here are fixed pixels, not density-scaled: 30 px text and a 20 px axis stroke, whose
     * half is the bottom offset shared by bars and labels.
     */
    private void init(Context context) {
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPaint.setStyle(Paint.Style.FILL);
        mBarPaint.setColor(Color.RED);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(30);

        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setColor(Color.BLACK);
        mAxisPaint.setStyle(Paint.Style.FILL);
        mAxisPaint.setStrokeWidth(20);

        mDescPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint.setColor(Color.BLACK);
        mDescPaint.setTextSize(30);
        mDescPaint.setStyle(Paint.Style.FILL);

        mBarRectF = new RectF();
    }

    public int getYAxisMargin() {
        return mYAxisMargin;
    }

    public void setYAxisMargin(int YAxisMargin) {
        mYAxisMargin = YAxisMargin;
        invalidate();
    }

    public int getBarMargin() {
        return mBarMargin;
    }

    public void setBarMargin(int barMargin) {
        mBarMargin = barMargin;
        invalidate();
    }

    public int getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(int barWidth) {
        mBarWidth = barWidth;
        invalidate();
    }

    public boolean isUnitEnabled() {
        return mUnitEnabled;
    }

    public void setUnitEnabled(boolean unitEnabled) {
        mUnitEnabled = unitEnabled;
        invalidate();
    }

    public boolean isBarEnabled() {
        return mBarEnabled;
    }

    public void setBarEnabled(boolean barEnabled) {
        mBarEnabled = barEnabled;
        invalidate();
    }

    public boolean isYAxisEnabled() {
        return mYAxisEnabled;
    }

    public void setYAxisEnabled(boolean YAxisEnabled) {
        mYAxisEnabled = YAxisEnabled;
        invalidate();
    }

    public List<BaseAnalyse> getAnalyseList() {
        return mAnalyseList;
    }

    public void setAnalyseList(List<BaseAnalyse> analyseList) {
        mAnalyseList = analyseList;
        invalidate();
    }

    public int getBarYScaleCount() {
        return mBarYScaleCount;
    }

    /**
     * mBarYScale is recomputed here and in onSizeChanged, so a new count affects the scale
     * spacing right away.
     */
    public void setBarYScaleCount(int barYScaleCount) {
        mBarYScaleCount = barYScaleCount;
        // Before the first layout getHeight() is 0, so the step stays 0 until onSizeChanged
        // recomputes it; a count of zero throws ArithmeticException from this integer division.
        mBarYScale = getHeight() / mBarYScaleCount;
        this.requestLayout();
        invalidate();
    }

    public int getYAxisMaxValue() {
        return mYAxisMaxValue;
    }

    public void setYAxisMaxValue(int YAxisMaxValue) {
        mYAxisMaxValue = YAxisMaxValue;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division drops the remainder, so height 605 with count 6 gives a step of 100 and
        // leaves the top 5 px unused.
        mBarYScale = getHeight() / mBarYScaleCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without data nothing is drawn, not even the axis line or the labels.
        if (mAnalyseList == null) {
            return;
        }
        // Bars are drawn first, so the unit caption, the labels and the axis line paint over them.
        if (mBarEnabled) {
            drawBar(canvas);
        }
        if (mUnitEnabled) {
            drawYAxisUnit(canvas);
        }
        if (mYAxisEnabled) {
            drawYAxisScale(canvas);
        }
        drawXAxis(canvas);
    }

    private void drawYAxisScale(Canvas canvas) {
        // Each label is the max times the step index over the step count. Whole values are shown
        // as integers, others with one decimal place.
        // Only values 0 through count-1 steps are labelled, so the top value has no label.
        for (int i = 0; i < mBarYScaleCount; i++) {
            // Step i sits i steps above the view bottom: with height 600 and count 6, i = 2 gives
            // y = 400.
            float startY = getHeight() - mBarYScale * i;
            // With max 6 and count 6, i = 2 gives 12 % 6 == 0 and the label 2; with max 5 and
            // count 6, i = 1 gives 5/6 and the label 0.8.
            String content = (mYAxisMaxValue * i) % mBarYScaleCount == 0
                    ? String.valueOf(mYAxisMaxValue * i / mBarYScaleCount)
                    : String.format(Locale.getDefault(), "%.1f", mYAxisMaxValue * i / (float) mBarYScaleCount);
            float contentWidth = mTextPaint.measureText(content);
            // The colour is reset on every pass because drawYAxisUnit runs just before this in
            // onDraw and leaves mTextPaint set to its caption colour.
            mTextPaint.setColor(Color.BLACK);
            // Subtracting the measured width makes every label end at mYAxisMargin, and the
            // baseline uses the same offset as the bar bottoms, so label 0 lines up with them.
            canvas.drawText(content, mYAxisMargin - contentWidth, startY - mAxisPaint.getStrokeWidth() / 2 - mBarBottomMargin, mTextPaint);
        }
    }

    private void drawYAxisUnit(Canvas canvas) {
        // Using the full text height as the baseline keeps the caption's ascent inside the top
        // edge of the view.
        float yUnitHeight = mTextPaint.descent() - mTextPaint.ascent();
        mTextPaint.setColor(Color.parseColor("#40A1CD"));
        canvas.drawText("单位（万）", mYAxisMargin - 20, yUnitHeight, mTextPaint);
    }

    private void drawBar(Canvas canvas) {
        // Each bar is drawn at x = 0 on a canvas that shifts by one bar width plus margin per
        // item, and restoring to saveCount undoes all of those shifts at once.
        int saveCount = canvas.save();
        canvas.translate(mYAxisMargin + mBarMargin, 0);
        for (int i = 0; i < mAnalyseList.size(); i++) {
            BaseAnalyse analyse = mAnalyseList.get(i);
            mBarRectF.left = 0;
            mBarRectF.bottom = getHeight() - (mAxisPaint.getStrokeWidth() / 2) - mBarBottomMargin;
            // Pixels per unit of value are mBarYScale * mBarYScaleCount / mYAxisMaxValue, and the
            // 1f forces float division: height 600, count 6 and max 6 give 100 px per unit, so a
            // value of 3 rises 300 px.
            mBarRectF.top = mBarRectF.bottom - mBarYScale * mBarYScaleCount * 1f / mYAxisMaxValue * analyse.getBarPercent();
            mBarRectF.right = mBarRectF.left + mBarWidth;
            canvas.drawRect(mBarRectF, mBarPaint);
            // The description is placed from this bar's rectangle, so it has to be drawn before
            // the canvas moves on to the next bar.
            drawBarDesc(canvas, analyse.getBarDesc(), mBarRectF);
            canvas.translate(mBarRectF.width() + mBarMargin, 0);
        }
        canvas.restoreToCount(saveCount);
    }

    private void drawXAxis(Canvas canvas) {
        int size = mAnalyseList.size();
        Log.d("drawXAxis", "drawXAxis: "+ size);
        int mYAxisMargin = this.mYAxisMargin;
        int mBarMargin = this.mBarMargin;
        int startX = mYAxisMargin + mBarMargin;
        // The line ends at the right edge of the last bar: 3 bars of width 70 with margin 10 and Y
        // margin 50 give startX 60 and stopX 290.
        int stopX = (mBarWidth + mBarMargin) * size + startX - mBarMargin;
        int saveCount = canvas.save();
        // The stroke is centred on the bottom edge, so only its upper half lies inside the view,
        // which matches the half-stroke lift of bars and labels.
        canvas.drawLine(startX, getHeight(), stopX, getHeight(), mAxisPaint);
        canvas.restoreToCount(saveCount);
    }

    private void drawBarDesc(Canvas canvas, CharSequence barDesc, RectF barRectF) {
        // The text is laid out to the bar's width and centred, and wraps onto more lines when it
        // is wider than the bar.
        StaticLayout descLayout = new StaticLayout(barDesc, mDescPaint, (int) barRectF.width(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        // Shifting up by the whole layout height puts the last line of text just above the bar
        // top.
        float translateY = barRectF.top - descLayout.getHeight();
        int saveCount = canvas.save();
        canvas.translate(0, translateY);
        descLayout.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
