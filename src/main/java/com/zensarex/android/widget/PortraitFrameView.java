/*
 * Covers the whole view with a solid background colour and cuts a transparent circular window into
 * it, whose centre and radius other code can read through the getters. onSizeChanged derives the
 * circle from the frame size and top margin and builds the full-view rectangle. onDraw fills that
 * rectangle and then erases the circle with a DST_OUT transfer mode. In the layout editor the
 * circle is painted light grey instead of erased.
 */
package com.zensarex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class PortraitFrameView extends View {

    private Paint mPaint;
    private float mCenterX, mCenterY;
    private float mRadius;
    private int mFrameBackground; //背景色
    private int mFrameMarginTop; //识别框的距离顶部距离
    private int mFrameSize; //生物识别框大小
    private RectF mRectF;

    public PortraitFrameView(Context context) {
        this(context, null);
    }

    public PortraitFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortraitFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
        setupPaint(context);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PortraitFrameView, defStyleAttr, 0);
        mFrameMarginTop = ta.getDimensionPixelSize(R.styleable.PortraitFrameView_frameMarginTop, convertDimen());
        mFrameSize = ta.getDimensionPixelSize(R.styleable.PortraitFrameView_frameSize, convertDimen());
        mFrameBackground = ta.getColor(R.styleable.PortraitFrameView_frameBackground, Color.WHITE);
        ta.recycle();
    }

    private int convertDimen() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
    }

    private void setupPaint(Context context) {
        // A software layer gives the view its own bitmap, so DST_OUT erases pixels there to
        // transparency and whatever lies behind the view shows through the circle.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mFrameBackground);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //left, top, right, bottom
        mRectF = new RectF(0, 0, w, h);
        mCenterX = w * 0.5f;
        // With the 100dp defaults for both margin and size, the circle is centred horizontally,
        // 150dp below the top, with a 50dp radius, so its top edge sits 100dp down.
        mCenterY = mFrameMarginTop + mFrameSize * 0.5f;
        mRadius = mFrameSize * 0.5f;
    }

    /**
     * These values stay 0 until the first onSizeChanged.
     */
    public float getCenterX() {
        return mCenterX;
    }

    public float getCenterY() {
        return mCenterY;
    }

    public float getRadius() {
        return mRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawBackground(canvas);
        onDrawRecognitionFrame(canvas);
    }

    /**
     * 绘制背景
     */
    private void onDrawBackground(Canvas canvas) {
        // The colour is reset because onDrawRecognitionFrame leaves the shared paint set to light
        // grey.
        mPaint.setColor(mFrameBackground);
        canvas.drawRect(mRectF, mPaint);
    }

    /**
     * 绘制识别框
     */
    private void onDrawRecognitionFrame(Canvas canvas) {
        mPaint.setColor(Color.LTGRAY);
        if (!isInEditMode()) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
        // 绘制底层圆
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
        // 还原混合模式，避免下次绘制背景时被擦除
        mPaint.setXfermode(null);
    }

}
