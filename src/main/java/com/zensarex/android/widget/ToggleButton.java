/*
 * Keeps the checked state in one field; setChecked redraws only when it changes, and a click
 * toggles it through performClick. onDraw paints the track over the padded content box in the
 * colour of the state, then asks drawButton for the white circle at the side the state picks. The
 * size defaults to 50 by 28 dp, and the circle's size and place follow from the view height.
 */
package com.zensarex.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

/**
 * Switch: a rounded track with a round button that sits on the right when checked and on the left
 * when not. A click toggles it.
 */
public class ToggleButton extends View implements Checkable {
    /**
     * Parsed once for every instance rather than on each draw.
     */
    private static final int CHECKED_COLOR = Color.parseColor("#4CD964");
    private static final int UNCHECKED_COLOR = Color.parseColor("#E5E5E5");
    /* 滑块与轨道边缘的间距 */
    private static final int BUTTON_MARGIN = 2;

    private boolean mChecked;
    private Paint mPaint;
    private RectF mTrackRectF;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mTrackRectF = new RectF();
        // Makes View's own touch handling call performClick on a tap.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converted from dp to pixels and truncated, e.g. 100 by 56 at density 2; resolveSize lets
        // an exact spec override this and an at-most spec cap it.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean performClick() {
        // Toggled first, so a click listener already sees the new state.
        toggle();
        return super.performClick();
    }

    /**
     * @return the radius of the round button: half the track height less the margin
     */
    public float getButtonRadius() {
        // BUTTON_MARGIN counts in pixels, not dp. Example: height 56 and no padding give 28 - 2 =
        // 26, so the diameter 52 leaves 2 pixels above and below inside the track.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - BUTTON_MARGIN;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTrackRectF.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float trackRadius = mTrackRectF.height() / 2;
        // The colour is set again on each draw, since drawButton leaves the shared paint white.
        mPaint.setColor(mChecked ? CHECKED_COLOR : UNCHECKED_COLOR);
        canvas.drawRoundRect(mTrackRectF, trackRadius, trackRadius, mPaint);

        float diameter = getButtonRadius() * 2;
        // Example: track from 0 to 100 and diameter 52: checked puts the button's left edge at 100
        // - 2 - 52 = 46, unchecked at 2.
        float left = mChecked ? mTrackRectF.right - BUTTON_MARGIN - diameter : mTrackRectF.left + BUTTON_MARGIN;
        drawButton(canvas, left, mTrackRectF.top + BUTTON_MARGIN);
    }

    /**
     * 绘制滑块
     *
     * @param left 滑块外接正方形的左边
     * @param top  滑块外接正方形的上边
     */
    protected void drawButton(Canvas canvas, float left, float top) {
        // Recomputed from the current height rather than passed in, so an override can call
        // getButtonRadius for the same size.
        float radius = getButtonRadius();
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(left + radius, top + radius, radius, mPaint);
    }
}
