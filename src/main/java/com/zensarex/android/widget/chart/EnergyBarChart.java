/*
 * Draws one horizontal progress bar per BaseEnergy item, stacked top to bottom, with the left text
 * ending just before the bar and the right text starting just after the bar area. Sizes and
 * colours come from layout attributes with density-scaled defaults, and setters change them and
 * call invalidate. onDraw shifts the canvas down one row per item, and in each row drawEnergyBar
 * has to run first because the background and both texts read the mEnergyBarRectF it fills. The
 * bar area is the view width minus both text areas, and each item's percent is the filled fraction
 * of that area.
 */
package com.zensarex.android.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zensarex.android.widget.R;

import java.util.ArrayList;
import java.util.List;

public class EnergyBarChart extends View {

    // 柱状图横框宽度
    private int mBarWidth;
    // 柱状图横向Margin
    private int mBarMargin;
    // 柱状图整个左边文案区域的宽度
    private int mLeftTextAreaWidth;
    // 柱状图整个右边文案的展示区域的宽度
    private int mRightTextAreaWidth;
    // 文案和柱状图的边距
    private int mTextBarMargin;
    // 柱状图的颜色
    private int mEnergyBarColor;
    // 柱状图未激活状态下的背景色
    private int mBarBackgroundColor;
    private int mLeftTextSize;
    private int mRightTextSize;

    /**
     * The list starts empty and setEnergyList ignores null, so onDraw needs no null check; the
     * list passed in is stored as the same object, not copied.
     */
    private List<BaseEnergy> mEnergyList = new ArrayList<>();
    private Paint mLeftTextPaint;
    private Paint mRightTextPaint;

    /**
     * One paint serves both the filled part and the background, so each draw sets its colour right
     * before use.
     */
    private Paint mEnergyBarPaint;

    private RectF mEnergyBarRectF;
    private RectF mBarBackgroundRectF;


    public EnergyBarChart(Context context) {
        this(context, null);
    }

    public EnergyBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnergyBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnergyBarChart, defStyleAttr, 0);
        if (typedArray != null) {
            // Each default is given in dp and converted to pixels, so 10 dp at density 2 becomes
            // 20 px, while values set in the layout are read back already in pixels.
            mBarWidth = typedArray.getDimensionPixelSize(R.styleable.EnergyBarChart_energyBarWidth,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            mBarMargin = typedArray.getDimensionPixelSize(R.styleable.EnergyBarChart_energyBarMargin,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            mLeftTextAreaWidth = typedArray.getDimensionPixelSize(R.styleable.EnergyBarChart_energyBarLeftTextAreaWidth,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
            mRightTextAreaWidth = typedArray.getDimensionPixelSize(R.styleable.EnergyBarChart_energyBarRightTextAreaWidth,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
            mTextBarMargin = typedArray.getDimensionPixelSize(R.styleable.EnergyBarChart_energyBarTextMargin,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            mEnergyBarColor = typedArray.getColor(R.styleable.EnergyBarChart_energyBarColor, Color.GREEN);
            mBarBackgroundColor = typedArray.getColor(R.styleable.EnergyBarChart_energyBarBackgroundColor, Color.GRAY);
            // The default text sizes are converted as dp rather than sp, so they do not follow the
            // font-scale setting.
            mLeftTextSize = typedArray.getDimensionPixelSize(R.styleable.EnergyBarChart_energyBarLeftTextSize,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
            mRightTextSize = typedArray.getDimensionPixelSize(R.styleable.EnergyBarChart_energyBarRightTextSize,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
            typedArray.recycle();
        }
    }

    /**
     * This must run after initAttrs because the text paints copy the sizes read there; the paints
     * take those sizes only once, here.
     */
    private void init(Context context) {
        mLeftTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLeftTextPaint.setTextSize(mLeftTextSize);
        mRightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRightTextPaint.setTextSize(mRightTextSize);
        // With centre alignment the x passed to drawText is the middle of the right text, and
        // drawRightText accounts for that.
        mRightTextPaint.setTextAlign(Paint.Align.CENTER);
        mEnergyBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEnergyBarPaint.setStyle(Paint.Style.FILL);
        mEnergyBarRectF = new RectF();
        mBarBackgroundRectF = new RectF();
    }

    public List<BaseEnergy> getEnergyList() {
        return mEnergyList;
    }

    public void setEnergyList(List<BaseEnergy> energyList) {
        if (energyList != null) {
            mEnergyList = energyList;
            invalidate();
        }
    }

    public int getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(int barWidth) {
        mBarWidth = barWidth;
        invalidate();
    }

    public int getBarMargin() {
        return mBarMargin;
    }

    public void setBarMargin(int barMargin) {
        mBarMargin = barMargin;
        invalidate();
    }

    public int getLeftTextAreaWidth() {
        return mLeftTextAreaWidth;
    }

    public void setLeftTextAreaWidth(int leftTextAreaWidth) {
        mLeftTextAreaWidth = leftTextAreaWidth;
        invalidate();
    }

    public int getRightTextAreaWidth() {
        return mRightTextAreaWidth;
    }

    public void setRightTextAreaWidth(int rightTextAreaWidth) {
        mRightTextAreaWidth = rightTextAreaWidth;
        invalidate();
    }

    public int getTextBarMargin() {
        return mTextBarMargin;
    }

    public void setTextBarMargin(int textBarMargin) {
        mTextBarMargin = textBarMargin;
        invalidate();
    }

    public int getEnergyBarColor() {
        return mEnergyBarColor;
    }

    public void setEnergyBarColor(int energyBarColor) {
        mEnergyBarColor = energyBarColor;
        invalidate();
    }

    public int getBarBackgroundColor() {
        return mBarBackgroundColor;
    }

    public void setBarBackgroundColor(int barBackgroundColor) {
        mBarBackgroundColor = barBackgroundColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int saveCount = canvas.save();
        for (int i = 0; i < mEnergyList.size(); i++) {
            BaseEnergy energy = mEnergyList.get(i);
            drawEnergyBar(canvas, energy);
            drawLeftText(canvas, energy);
            drawRightText(canvas, energy);
            // Each row moves down by margin plus bar width while every rectangle keeps top =
            // mBarMargin in row coordinates, so with both at 10 px, row 0 spans y 10–20 and row 1
            // spans y 30–40.
            canvas.translate(0, mBarMargin + mBarWidth);
        }
        canvas.restoreToCount(saveCount);
    }

    private void drawLeftText(Canvas canvas, BaseEnergy energy) {
        // Subtracting the measured width and mTextBarMargin from the area width puts the text's
        // right edge mTextBarMargin before the bar starts.
        float contentWidth = mLeftTextPaint.measureText(energy.getLeftText());
        // A baseline at the bar centre plus a quarter of the text height roughly centres the text
        // on the bar.
        float contentHeight = (mLeftTextPaint.descent() - mLeftTextPaint.ascent());
        // 文案右侧贴近柱形
        canvas.drawText(energy.getLeftText(), mLeftTextAreaWidth - contentWidth - mTextBarMargin, mEnergyBarRectF.centerY() + (contentHeight / 4), mLeftTextPaint);
    }

    private void drawEnergyBar(Canvas canvas, BaseEnergy energy) {
        // 绘制激活状态的柱形
        mEnergyBarRectF.left = mLeftTextAreaWidth;
        mEnergyBarRectF.top = mBarMargin;
        // The fill covers the item's fraction of the bar area: width 400 with both text areas at
        // 60 leaves 280, so 0.5 ends at 60 + 140 = 200.
        mEnergyBarRectF.right = mLeftTextAreaWidth + (getWidth() - mLeftTextAreaWidth - mRightTextAreaWidth) * energy.getEnergyPercent();
        mEnergyBarRectF.bottom = mEnergyBarRectF.top + mBarWidth;
        mEnergyBarPaint.setColor(mEnergyBarColor);
        canvas.drawRect(mEnergyBarRectF, mEnergyBarPaint);

        // The background is drawn after the fill because it starts where the fill ends.
        drawBarBackground(canvas, energy);
    }

    private void drawBarBackground(Canvas canvas, BaseEnergy energy) {
        // 绘制背景色区域
        mBarBackgroundRectF.left = mEnergyBarRectF.right;
        mBarBackgroundRectF.top = mBarMargin;
        // The grey part runs from the end of the fill to where the right text area begins, so fill
        // and background together always span the full bar area.
        mBarBackgroundRectF.right = getWidth() - mRightTextAreaWidth;
        mBarBackgroundRectF.bottom = mEnergyBarRectF.top + mBarWidth;
        mEnergyBarPaint.setColor(mBarBackgroundColor);
        canvas.drawRect(mBarBackgroundRectF, mEnergyBarPaint);
    }

    private void drawRightText(Canvas canvas, BaseEnergy energy) {
        // Adding half the text width plus mTextBarMargin to the bar-area end starts the text
        // mTextBarMargin after it: width 400, right area 60, text width 30 and margin 10 give x =
        // 365, so the text spans 350 to 380.
        float contentWidth = mRightTextPaint.measureText(energy.getRightText());
        float contentHeight = (mRightTextPaint.descent() - mRightTextPaint.ascent());
        // 文案居中
        canvas.drawText(energy.getRightText(), getWidth() - mRightTextAreaWidth + (contentWidth / 2) + mTextBarMargin, mEnergyBarRectF.centerY() + (contentHeight / 4), mRightTextPaint);
    }
}
