/*
 * Draws a radar-style sweep: a circle filled with a sweep gradient, turning once every five
 * seconds, painted under whatever the superclass draws. Three white dots turn with it while their
 * alpha pulses. One AnimatorSet, built and started from the constructor, drives both the angle in
 * mDegrees and the dot paint's alpha. The angle listener invalidates, so each frame onDraw rotates
 * the canvas by the current angle and redraws. The shader is built in onSizeChanged around the
 * view's centre, and the set is cancelled on detach and started again on attach.
 */
package com.zensarex.android.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

public class RadarImageView extends CircleImageView {

    private int DEFAULT_COLOR = Color.parseColor("#438C20");
    /**
     * The gradient's only colour; it is assigned only here, from the green default.
     */
    private int mSweepColor = DEFAULT_COLOR;
    private Paint mSweepPaint;
    private Paint mPointPaint;

    public RadarImageView(Context context) {
        this(context, null, 0);
    }

    public RadarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mSweepPaint = new Paint();
        mSweepPaint.setAntiAlias(true);
        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mPointPaint.setColor(Color.WHITE);

        startSweep();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Stops run clockwise from the gradient's zero direction: transparent up to 0.6 (216
        // degrees), alpha 168 by 0.99 (356.4 degrees), opaque from 0.998 to 1, so the sweep fades
        // in toward a bright leading edge at 360 degrees.
        SweepGradient sweepGradient = new SweepGradient(w * 1f / 2.0f, h * 1f / 2.0f,
                new int[]{0, changeAlpha(mSweepColor, 0), changeAlpha(mSweepColor, 168), changeAlpha(mSweepColor, 255), changeAlpha(mSweepColor, 255)}, new float[]{0f, 0.6f, 0.99f, 0.998f, 1f});
        mSweepPaint.setShader(sweepGradient);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before super.onDraw so the image covers the sweep's centre; the radius is half the
        // width, so a view that is not square gets a circle sized by its width.
        drawSweep(canvas, getWidth() / 2, getHeight() / 2, getWidth() / 2);
        super.onDraw(canvas);
    }

    private void drawSweep(Canvas canvas, int cx, int cy, int radius) {
        canvas.save();
        // The -90 offset turns the gradient's zero direction from pointing right to pointing up,
        // so the bright edge starts at twelve o'clock; at mDegrees 90 the net rotation is 0.
        float degreesOffset = -90;
        float degree = mDegrees + degreesOffset;
        canvas.rotate(degree, cx, cy);
        canvas.drawCircle(cx, cy, radius, mSweepPaint);

        // Inside the same save/restore, so the dots turn with the sweep; with radius - 10 the
        // outer dot, itself radius 10, just reaches the circle's edge.
        drawPoint(canvas, cx, cy, radius - 10, degree);

        canvas.restore();
    }

    private void drawPoint(Canvas canvas, int cx, int cy, int radius, float degree) {
        // Angles are in the rotated frame: -10, -30 and -60 degrees are 350, 330 and 300 degrees
        // of the gradient, about 0.97, 0.92 and 0.83 of the sweep, where its alpha is rising
        // toward the edge.
        float x1 = (float) (cx + (radius) * Math.cos(-Math.PI / 18));
        float y1 = (float) (cy + (radius) * Math.sin(-Math.PI / 18));

        // With a 100 px view radius the parameter is 90, so the dots lie 90, 60 (two thirds) and
        // 40 (90 - 50) px from the centre.
        float x2 = (float) (cx + (radius) * 2.0f / 3 * Math.cos(-Math.PI / 6));
        float y2 = (float) (cy + (radius) * 2.0f / 3 * Math.sin(-Math.PI / 6));

        float x3 = (float) (cx + (radius - 50) * Math.cos(-Math.PI / 3));
        float y3 = (float) (cy + (radius - 50) * Math.sin(-Math.PI / 3));

        canvas.drawCircle(x1, y1, 10, mPointPaint);
        canvas.drawCircle(x2, y2, 20, mPointPaint);
        canvas.drawCircle(x3, y3, 8, mPointPaint);

    }

    private float mDegrees;
    private AnimatorSet mSweepSet;


    private void startSweep() {
        // Five alpha keyframes, evenly spaced over each 5 s cycle, so the dots flicker between
        // bright and faint.
        ValueAnimator valueAnimator = ObjectAnimator.ofInt(new int[]{255, 10, 200, 50, 250});
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPointPaint.setAlpha((Integer) animation.getAnimatedValue());
            }
        });
        valueAnimator.setRepeatCount(-1);

        ValueAnimator valueAnimator1 = ObjectAnimator.ofFloat(new float[]{0, 360});
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDegrees = (float) animation.getAnimatedValue();
                // Only the angle listener invalidates; both animators run on the set's timing, so
                // this one redraw per frame also shows the new alpha.
                invalidate();
            }
        });
        valueAnimator1.setRepeatCount(-1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(valueAnimator, valueAnimator1);
        // The set's duration and linear interpolator apply to both children, giving one
        // constant-speed turn every 5 s, repeated by each child's own repeat count.
        set.setDuration(5 * 1000);
        set.setInterpolator(new LinearInterpolator());
        set.start();
        mSweepSet = set;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The set was started in the constructor, so it is started here only when not already
        // running, for example after a detach cancelled it.
        if (mSweepSet != null && !mSweepSet.isStarted()) {
            mSweepSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mSweepSet != null) {
            mSweepSet.cancel();
        }
        super.onDetachedFromWindow();
    }


    /**
     * Keeps the RGB channels and replaces only alpha: the default colour with alpha 168 becomes
     * 0xA8438C20.
     */
    private static int changeAlpha(int color, int alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }
}
