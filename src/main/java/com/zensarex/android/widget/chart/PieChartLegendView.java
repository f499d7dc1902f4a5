/*
 * Draws a legend for a list of BasePie entries: for each entry, a round swatch in the entry's
 * color followed by its description text. Entries run either left to right along the view's
 * vertical center or top to bottom from the top edge. Sizes and orientation come from styled
 * attributes and can be changed through setters, each of which requests a redraw. onSizeChanged
 * supplies the vertical center used by the horizontal layout, and both layouts move a single
 * reused RectF from one entry to the next.
 */
package com.zensarex.android.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zensarex.android.widget.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 饼图的图例
 *
 */

public class PieChartLegendView extends View {
    // 图例的半径
    private int mLegendRadius;
    // 图例之间的间距
    private int mLegendMargin;
    // 图例与文本之间的间距
    private int mLegendTextMargin;
    // 图例文本的字体大小
    private int mLegendTextSize;
    // 图例矩形框的中心点COORDINATE Y
    private int mLegendCenterY;
    // 图例矩形框的中心点COORDINATE X
    private int mLegendCenterX;
    // 图例
    private Paint mLegendPaint;
    /**
     * Reused swatch bounds; each draw resets it and then shifts it per entry, so its contents only
     * matter within one draw.
     */
    private RectF mLegendRectF;
    // 饼图的图例数据
    private List<BasePie> mPieList = new ArrayList<>();
    // 图例的排列方向
    private int mOrientation = HORIZONTAL;
    // 图例水平排列
    public static final int HORIZONTAL = 0;
    // 图例垂直排列
    public static final int VERTICAL = 1;

    public PieChartLegendView(Context context) {
        this(context, null);
    }

    public PieChartLegendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartLegendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
        // Attributes are read first because init applies mLegendTextSize to the paint.
        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PieChartLegendView, defStyleAttr, 0);
        if (null != typedArray) {
            // Defaults are an 8dp radius, a 20dp gap between entries, 10dp between swatch and
            // text, 14sp text and horizontal orientation.
            mLegendRadius = typedArray.getDimensionPixelSize(R.styleable.PieChartLegendView_pieLegendRadius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
            mLegendMargin = typedArray.getDimensionPixelSize(R.styleable.PieChartLegendView_pieLegendMargin, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
            mLegendTextMargin = typedArray.getDimensionPixelSize(R.styleable.PieChartLegendView_pieLegendTextMargin, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            mLegendTextSize = typedArray.getDimensionPixelSize(R.styleable.PieChartLegendView_pieLegendTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
            mOrientation = typedArray.getInt(R.styleable.PieChartLegendView_pieLegendOrientation, HORIZONTAL);
            typedArray.recycle();
        }
    }

    private void init(Context context) {
        mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendPaint.setStyle(Paint.Style.FILL);
        mLegendPaint.setTextSize(mLegendTextSize);
        mLegendRectF = new RectF();
    }

    public List<BasePie> getPieList() {
        // Returns the internal list itself; changes made through it do not call invalidate, so
        // they do not redraw the view on their own.
        return mPieList;
    }

    public void setPieList(List<BasePie> pieList) {
        // Entries are copied into the view's own list, so later changes to the caller's list do
        // not reach the legend.
        mPieList.clear();
        boolean pieResult = mPieList.addAll(pieList);
        // addAll returns false for an empty list, so an empty list is checked separately to still
        // request a redraw.
        if (pieResult || mPieList.isEmpty()) {
            invalidate();
        }
    }

    public int getLegendRadius() {
        return mLegendRadius;
    }

    /**
     * The swatch size is read from mLegendRadius on each draw.
     */
    public void setLegendRadius(int legendRadius) {
        this.mLegendRadius = legendRadius;
        invalidate();
    }

    public int getLegendMargin() {
        return mLegendMargin;
    }

    public void setLegendMargin(int legendMargin) {
        this.mLegendMargin = legendMargin;
        invalidate();
    }

    public int getLegendTextMargin() {
        return mLegendTextMargin;
    }

    public void setLegendTextMargin(int legendTextMargin) {
        this.mLegendTextMargin = legendTextMargin;
        invalidate();
    }

    public int getLegendTextSize() {
        return mLegendTextSize;
    }

    public void setLegendTextSize(int legendTextSize) {
        this.mLegendTextSize = legendTextSize;
        // The paint keeps its own text size, so it is updated here along with the field.
        mLegendPaint.setTextSize(legendTextSize);
        invalidate();
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the horizontal layout reads mLegendCenterY, and it is set here rather than in
        // onDraw, so it follows the view's height after each size change.
        mLegendCenterY = h / 2;
        mLegendCenterX = mLegendRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any orientation value other than HORIZONTAL, including values outside the two constants,
        // takes the vertical layout.
        if (mOrientation == HORIZONTAL) {
            drawHorizontal(canvas);
        } else {
            drawVertical(canvas);
        }
    }

    /**
     * 绘制图例
     *
     * @param canvas
     */
    private void drawHorizontal(Canvas canvas) {
        // The swatch is a square with side 2 * radius centered on mLegendCenterY; drawing it with
        // a corner radius equal to mLegendRadius makes it a circle.
        mLegendRectF.set(0, mLegendCenterY - mLegendRadius, mLegendRadius << 1, mLegendCenterY + mLegendRadius);
        for (int i = 0; i < mPieList.size(); i++) {
            BasePie pie = mPieList.get(i);
            mLegendPaint.setColor(pie.getColor());
            canvas.drawRoundRect(mLegendRectF, mLegendRadius, mLegendRadius, mLegendPaint);
            // 文本的高度
            float leading = mLegendPaint.descent() - mLegendPaint.ascent();
            // Text starts mLegendTextMargin to the right of the swatch, with the baseline lowered
            // a quarter of the text height to center it on the swatch.
            canvas.drawText(pie.getDesc(), mLegendRectF.right + mLegendTextMargin, mLegendRectF.centerY() + leading / 4, mLegendPaint);
            // The next swatch starts after this swatch, its text and both margins: radius 8, text
            // width 40 and margins 10 and 20 give left = 16 + 40 + 10 + 20 = 86 and right = 102.
            mLegendRectF.left = mLegendRectF.right + mLegendPaint.measureText(pie.getDesc()) + mLegendTextMargin + mLegendMargin;
            mLegendRectF.right = mLegendRectF.left + (mLegendRadius << 1);
        }
    }

    /**
     * 绘制图例
     *
     * @param canvas
     */
    private void drawVertical(Canvas canvas) {
        // The vertical layout starts at the top edge rather than at mLegendCenterY.
        mLegendRectF.set(0, 0, mLegendRadius << 1, mLegendRadius << 1);
        for (int i = 0; i < mPieList.size(); i++) {
            BasePie pie = mPieList.get(i);
            mLegendPaint.setColor(pie.getColor());
            canvas.drawRoundRect(mLegendRectF, mLegendRadius, mLegendRadius, mLegendPaint);
            // 文本的高度
            float leading = mLegendPaint.descent() - mLegendPaint.ascent();
            canvas.drawText(pie.getDesc(), mLegendRectF.right + mLegendTextMargin, mLegendRectF.centerY() + leading / 4, mLegendPaint);
            // Rows step down by swatch height plus mLegendMargin, and text height plays no part;
            // radius 8 and margin 20 put swatches at 0..16, 36..52, 72..88.
            mLegendRectF.top = mLegendRectF.bottom + mLegendMargin;
            mLegendRectF.bottom = mLegendRectF.top + (mLegendRadius << 1);
        }
    }

    /**
     * Retained only in source, so it cannot be seen at runtime through reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationMode{}
}
