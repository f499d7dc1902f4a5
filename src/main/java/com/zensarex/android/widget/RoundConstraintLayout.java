/*
 * Constraint layout that clips its children to a rectangle with its own radius at each corner,
 * read from four attributes. The radii are copied once into an array, onLayout rebuilds the path
 * to the measured size, and dispatchDraw clips to it before the children draw. The layout's own
 * background, drawn before dispatchDraw, is not clipped.
 */
package com.zensarex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RoundConstraintLayout extends ConstraintLayout {

    private float mLeftTopRadius;
    private float mLeftBottomRadius;
    private float mRightTopRadius;
    private float mRightBottomRadius;

    private Path mRoundPath;
    private RectF mRoundRectF;
    private float[] mRadiusArr;

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAttrs(context, attrs, defStyleAttr);
        setupParams();
    }

    private void setupAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout, defStyleAttr, 0);
        mLeftTopRadius = ta.getDimensionPixelSize(R.styleable.RoundConstraintLayout_layoutLeftTopRadius, 0);
        mLeftBottomRadius = ta.getDimensionPixelSize(R.styleable.RoundConstraintLayout_layoutLeftBottomRadius, 0);
        mRightTopRadius = ta.getDimensionPixelSize(R.styleable.RoundConstraintLayout_layoutRightTopRadius, 0);
        mRightBottomRadius = ta.getDimensionPixelSize(R.styleable.RoundConstraintLayout_layoutRightBottomRadius, 0);
        ta.recycle();

    }

    private void setupParams() {
        mRoundPath = new Path();
        mRoundRectF = new RectF();
        // Eight values, an x and y radius per corner, in the order Path.addRoundRect expects:
        // top-left, top-right, bottom-right, bottom-left.
        mRadiusArr = new float[8];
        setupAngleRadius();
    }


    /**
     * Called only from the constructor, so the corner radii are fixed once constructed.
     */
    private void setupAngleRadius() {
        // Each corner uses half its attribute value for both axes: a 20 dp attribute at density 2
        // is 40 px and gives a 20 px corner.
        mRadiusArr[0] = 0.5f * mLeftTopRadius;
        mRadiusArr[1] = 0.5f * mLeftTopRadius;
        mRadiusArr[2] = 0.5f * mRightTopRadius;
        mRadiusArr[3] = 0.5f * mRightTopRadius;
        mRadiusArr[4] = 0.5f * mRightBottomRadius;
        mRadiusArr[5] = 0.5f * mRightBottomRadius;
        mRadiusArr[6] = 0.5f * mLeftBottomRadius;
        mRadiusArr[7] = 0.5f * mLeftBottomRadius;
    }

    private void setRoundPath() {
        mRoundPath.reset();
        mRoundPath.addRoundRect(mRoundRectF, mRadiusArr, Path.Direction.CW);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Local coordinates covering the full measured size, from 0,0.
        mRoundRectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        setRoundPath();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Anything a child draws outside the rounded corners is cut off here.
        canvas.clipPath(mRoundPath);
        super.dispatchDraw(canvas);
    }

}
