/*
 * Frame layout whose whole drawing, background, content and children, is clipped to a rounded
 * rectangle of its measured size, with an optional border stroked along the same path on top.
 * Attributes are read first, then init builds the border paint from them. onLayout sizes the rect
 * and rebuilds the path that draw uses, and setRoundRadius rebuilds it for a new radius.
 */
package com.zensarex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundAngleFrameLayout extends FrameLayout {

    private int mStrokeWidth;
    private int mStrokeColor;
    /**
     * 14 remains only if no styled array is returned; otherwise an unset attribute gives 0, which
     * turns clipping off.
     */
    private float mRoundRadius = 14f;
    private Path mRoundPath;
    private RectF mRectF;
    private Paint mStrokePaint;

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
        init();
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout, defStyleAttr, 0);
        if (ta == null)
            return;
        mRoundRadius = ta.getDimensionPixelSize(R.styleable.RoundAngleFrameLayout_rafRadius, 0);
        mStrokeWidth = ta.getDimensionPixelSize(R.styleable.RoundAngleFrameLayout_rafStrokeWidth, 0);
        mStrokeColor = ta.getColor(R.styleable.RoundAngleFrameLayout_rafStrokeColor, Color.BLACK);

        ta.recycle();
    }

    private void init() {
        // Without this a layout with nothing of its own to draw can have draw(Canvas) skipped in
        // favour of dispatchDraw, bypassing the clip and border.
        setWillNotDraw(false);
        mRoundPath = new Path();
        mRectF = new RectF();
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setColor(mStrokeColor);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        // Colour and width are fixed here from attributes; no setter changes them later.
        mStrokePaint.setStrokeWidth(mStrokeWidth);
    }

    private void setRoundPath() {
        mRoundPath.reset();
        mRoundPath.addRoundRect(mRectF, mRoundRadius, mRoundRadius, Path.Direction.CW);
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        setRoundPath();
        // postInvalidate may be called from any thread.
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Local coordinates covering the full measured size, from 0,0.
        mRectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        setRoundPath();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mRoundRadius > 0) {
            // The clip is still in force when the border is drawn, so only the half of the stroke
            // inside the path shows, e.g. 2 px of a 4 px stroke.
            canvas.clipPath(mRoundPath);
        }
        super.draw(canvas);
        if (mStrokeWidth > 0) {
            canvas.drawPath(mRoundPath, mStrokePaint);
        }
    }

}
