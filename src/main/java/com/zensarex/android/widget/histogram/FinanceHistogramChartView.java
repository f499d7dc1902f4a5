/*
 * Draws a bar chart with an axis frame, ten dashed grid lines labelled 0 to 10, three groups of
 * three bars each topped by a lighter segment, value captions, x-axis labels, a y-axis unit label
 * and a legend row. onSizeChanged turns the view size into layout metrics in pixels, and onDraw
 * then calls the draw helpers in a fixed order. Those helpers share one text paint and set its
 * color before they draw. Bar heights come from Math.random on every draw, so each redraw shows
 * new heights. Bars are clipped to the plot area.
 */
package com.zensarex.android.widget.histogram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.animation.ArgbEvaluatorCompat;

import java.util.Locale;

public class FinanceHistogramChartView extends View {
    /**
     * Shared by the axes, grid lines and all text; each helper sets the color or path effect it
     * needs before drawing.
     */
    private Paint mNormalPaint;

    /**
     * Dash pattern of 8 px on and 10 px off, set on the shared paint only while the grid lines are
     * drawn.
     */
    private DashPathEffect mPathEffect;

    private Paint mHistogramPaint;

    /**
     * Reused for every bar: the lighter segment, one bar width tall, stacked directly on top of
     * the current solid bar.
     */
    private RectF mBudgetRectF;

    /**
     * Reused for every bar: the solid part, running from its random top down to the x axis at
     * mStartY.
     */
    private RectF mExtraRectF;

    private float mLegendRadius;

    private float mStartX;

    private float mStartY;

    private float mHistogramWidth;

    private float mTickMarkGap;

    private float mHistogramGap;

    private float mHistogramGroupGap;

    /**
     * Negative (−10 dp), so the x axis starts 10 dp left of the y axis and the y labels end 10 dp
     * left of it.
     */
    private float mStartXOffset;

    private float mLegendGap;

    /**
     * Added to the first group's left edge; the clip to mHistogramArea hides bars shifted past the
     * axes.
     */
    private float mScrollerX;

    private RectF mHistogramArea;

    /**
     * One color per bar within a group, indexed 0 to 2 in drawHistogram; its length also sets the
     * group-gap formula.
     */
    private final int[] mColors = new int[]{Color.parseColor("#3D8901"), Color.parseColor("#F65251"), Color.parseColor("#EF9C00")};

    /**
     * One label per group, drawn under the group's middle bar.
     */
    private final String[] mTickMarks = new String[]{"餐厅", "客房", "办公室"};

    /**
     * The last entry gets a light gray dot and the others use mColors at the same index, so there
     * can be at most one more legend than colors.
     */
    private final String[] mLegends = new String[]{"收入", "支出", "利润", "预算"};

    public FinanceHistogramChartView(Context context) {
        this(context, null);
    }

    public FinanceHistogramChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinanceHistogramChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init(context);
    }

    private void init(Context context) {
        mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNormalPaint.setColor(Color.LTGRAY);
        mNormalPaint.setTextSize(applyDimension(12));

        mHistogramPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHistogramPaint.setStyle(Paint.Style.FILL);
        mHistogramPaint.setColor(Color.BLACK);

        mStartXOffset = -applyDimension(10);

        mPathEffect = new DashPathEffect(new float[]{8, 10, 8, 10}, 0);

        mBudgetRectF = new RectF();
        mExtraRectF = new RectF();
        mHistogramArea = new RectF();
    }

    /**
     * Overwrites the three group labels in place and schedules a redraw; exactly three are taken,
     * one per group.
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
        mStartX = applyDimension(40);
        mStartY = h - applyDimension(25);
        mHistogramWidth = applyDimension(25);
        // The space between the axis and a 25 dp top margin is split into 11 steps: ten for grid
        // lines and one spare. For example, h = 300 px at density 1 gives mStartY = 275 and a step
        // of 250/11 ≈ 22.7 px.
        mTickMarkGap = (mStartY - applyDimension(25)) / 11;
        mHistogramGap = applyDimension(5);
        mLegendRadius = applyDimension(3);
        mLegendGap = applyDimension(15);
        // three groups of three bars each, separated by equal group gaps
        mHistogramGroupGap = (w - 3 * mStartX / 2 - mHistogramWidth * (mColors.length * 3) - mHistogramGap * (mColors.length * 2)) / (mColors.length - 1);

        // The plot spans mStartX to w − mStartX/2, the same width the group gap divides. For
        // example, w = 360 px at density 1 leaves 360 − 60 − 225 − 30 = 45 px, split into two 22.5
        // px gaps.
        mHistogramArea.set(mStartX, 0, getWidth() - mStartX / 2, h);
    }

    /**
     * Converts dp to pixels with the current display metrics; every size in the view goes through
     * it, so the layout scales with density.
     */
    private float applyDimension(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid and its labels are drawn before the bars so the bars cover the grid lines. The
        // legend is drawn last.
        drawXAxis(canvas);
        drawYAxis(canvas);
        drawTickMark(canvas);
        drawTickMarkText(canvas);
        drawHistogram(canvas);
        drawYAxisUnit(canvas);
        drawHistogramLegend(canvas);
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
        // Starts at 1 because the solid x axis already marks level 0.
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
            String value = String.valueOf(i);
            // Moves the baseline down by half the text's ascent-to-descent height, which centers
            // each label vertically on its grid line.
            float baseline = y + Math.abs(mNormalPaint.ascent() + mNormalPaint.descent()) / 2f;
            // Right-aligns the label so it ends at the same point where the x axis starts.
            float left = mStartX + mStartXOffset - mNormalPaint.measureText(value);
            canvas.drawText(value, left, baseline, mNormalPaint);
        }
        // Restores light gray so the next line drawn with this paint is not black.
        mNormalPaint.setColor(Color.LTGRAY);
    }

    private void drawHistogram(Canvas canvas) {
        // The save/restore pair limits the clip to the bars and their captions.
        canvas.save();
        canvas.clipRect(mHistogramArea);
        float tempStartX = mStartX + mScrollerX;
        for (int i = 0; i < 3; i++) {
            // Math.random is in [0, 1), so the solid bar is less than three group gaps tall. With
            // a 22.5 px gap that is under 67.5 px, plus a fixed 25 dp segment on top.
            float top = (float) (mStartY - mHistogramGroupGap * Math.random() * 3);
            mExtraRectF.set(tempStartX, top, tempStartX + mHistogramWidth, mStartY);
            mBudgetRectF.set(mExtraRectF.left, top - mHistogramWidth, mExtraRectF.right, top);

            mHistogramPaint.setColor(mColors[0]);
            canvas.drawRect(mExtraRectF, mHistogramPaint);
            // A halfway blend of the bar color with white gives the segment's lighter shade.
            mHistogramPaint.setColor(ArgbEvaluatorCompat.getInstance().evaluate(0.5f, mColors[0], Color.WHITE));
            canvas.drawRect(mBudgetRectF, mHistogramPaint);
            drawMarkText(canvas, i);

            top = (float) (mStartY - mHistogramGroupGap * Math.random() * 3);
            // Reads the previous bar's right edge before overwriting the rect, placing this bar
            // one mHistogramGap to its right.
            mExtraRectF.set(mExtraRectF.right + mHistogramGap, top, mExtraRectF.right + mHistogramGap + mHistogramWidth, mStartY);
            mBudgetRectF.set(mExtraRectF.left, top - mHistogramWidth, mExtraRectF.right, top);

            mHistogramPaint.setColor(mColors[1]);
            canvas.drawRect(mExtraRectF, mHistogramPaint);
            mHistogramPaint.setColor(ArgbEvaluatorCompat.getInstance().evaluate(0.5f, mColors[1], Color.WHITE));
            canvas.drawRect(mBudgetRectF, mHistogramPaint);
            drawMarkText(canvas, i);
            // Called while mExtraRectF holds the middle bar, so the group label is centered under
            // the group.
            drawXTickMarkText(canvas, i);

            top = (float) (mStartY - mHistogramGroupGap * Math.random() * 3);
            mExtraRectF.set(mExtraRectF.right + mHistogramGap, top, mExtraRectF.right + mHistogramGap + mHistogramWidth, mStartY);
            mBudgetRectF.set(mExtraRectF.left, top - mHistogramWidth, mExtraRectF.right, top);

            mHistogramPaint.setColor(mColors[2]);
            canvas.drawRect(mExtraRectF, mHistogramPaint);
            mHistogramPaint.setColor(ArgbEvaluatorCompat.getInstance().evaluate(0.5f, mColors[2], Color.WHITE));
            canvas.drawRect(mBudgetRectF, mHistogramPaint);
            drawMarkText(canvas, i);

            // The next group starts one group gap past the third bar's right edge.
            tempStartX = mExtraRectF.right + mHistogramGroupGap;
        }
        canvas.restore();
    }

    private void drawMarkText(Canvas canvas, int position) {
        int saveCount = canvas.getSaveCount();
        // The caption is the total height (bar plus segment) in grid steps. For example, a 45 px
        // bar plus a 25 px segment with a 22.73 px step gives 70/22.73 = "3.08". The default
        // locale may use a comma as the decimal separator.
        String value = String.format(Locale.getDefault(), "%.2f", (mExtraRectF.height() + mBudgetRectF.height()) / mTickMarkGap);
        // Places the total caption 1.5 text heights above the segment's top.
        float baseline = mBudgetRectF.top - 1.5f * Math.abs(mNormalPaint.ascent() + mNormalPaint.descent());
        float centerX = mExtraRectF.centerX();
        float left = centerX - mNormalPaint.measureText(value) / 2f;
        mNormalPaint.setColor(Color.BLACK);
        canvas.drawText(value, left, baseline, mNormalPaint);
        canvas.save();
        // The second caption is the solid bar's own height in steps, 45/22.73 = "1.98" in the same
        // example. It is drawn in white 1.5 text heights below the bar's top.
        value = String.format(Locale.getDefault(), "%.2f", mExtraRectF.height() / mTickMarkGap);
        baseline = mExtraRectF.top + 1.5f * Math.abs(mNormalPaint.ascent() + mNormalPaint.descent());
        left = centerX - mNormalPaint.measureText(value) / 2f;
        mNormalPaint.setColor(Color.WHITE);
        canvas.drawText(value, left, baseline, mNormalPaint);
        canvas.restoreToCount(saveCount);
    }

    private void drawXTickMarkText(Canvas canvas, int position) {
        String value = mTickMarks[position];
        // Centers the label vertically in the strip between the x axis and the view's bottom edge.
        float baseline = mStartY + (getHeight() - mStartY + Math.abs(mNormalPaint.ascent() + mNormalPaint.descent())) / 2f;
        float left = mExtraRectF.centerX() - mNormalPaint.measureText(value) / 2f;
        mNormalPaint.setColor(Color.BLACK);
        canvas.drawText(value, left, baseline, mNormalPaint);
    }

    private void drawYAxisUnit(Canvas canvas) {
        String value = "单位(万)";
        // Puts the baseline two text heights below the top and centers the text on the y axis.
        float baseline = 2f * Math.abs(mNormalPaint.ascent() + mNormalPaint.descent());
        float left = mStartX - mNormalPaint.measureText(value) / 2f;
        mNormalPaint.setColor(Color.BLACK);
        canvas.drawText(value, left, baseline, mNormalPaint);
    }

    private void drawHistogramLegend(Canvas canvas) {
        // Entries are placed right to left from the right margin, so the last array entry appears
        // rightmost.
        float right = getWidth() - mStartX / 2f;
        for (int i = mLegends.length - 1; i >= 0; i--) {
            String value = mLegends[i];
            // The last entry has no bar color of its own, so it gets light gray.
            int color = (i == mLegends.length - 1) ? Color.LTGRAY : mColors[i];
            Paint.FontMetrics fontMetrics = mNormalPaint.getFontMetrics();
            float baseline = Math.abs(fontMetrics.ascent + fontMetrics.descent);
            // Each text ends at `right`; its dot is drawn two radii further left, and then the
            // next entry's right edge moves another mLegendGap left.
            float left = right - mNormalPaint.measureText(value);
            mNormalPaint.setColor(Color.BLACK);
            canvas.drawText(value, left, baseline * 2, mNormalPaint);
            left -= mLegendRadius * 2;
            mHistogramPaint.setColor(color);
            canvas.drawCircle(left, baseline + mLegendRadius, mLegendRadius, mHistogramPaint);
            left -= mLegendGap;
            right = left;
        }
    }

}
