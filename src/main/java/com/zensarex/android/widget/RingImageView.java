/*
 * Draws a ring stroked with a sweep gradient from the start colour to the end colour, with a
 * marker at the seam where the two colours meet, and spins both over the image drawn by the
 * superclass. A repeating linear animator writes the current angle into mStartAngle and
 * invalidates. onDraw then rotates the canvas once by that angle and draws the ring, a filled dot
 * in the end colour and an outline in a blend of both colours, all in the rotated frame. The ring
 * rect and gradient come from onSizeChanged. Rotation starts on attach and is cancelled and
 * discarded on detach, and one shared Paint has its colour, shader, style and stroke width saved
 * and restored around each step.
 */
package com.zensarex.android.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class RingImageView extends AppCompatImageView {

    /**
     * Holds the configured start angle and, while rotating, the current angle in degrees, since
     * the animator overwrites it each frame.
     */
    private float mStartAngle = -180.0f;

    /**
     * These initial values are replaced in setupAttrs, whose defaults are given in dp.
     */
    private float mOuterCircleRadius = 40.0f;
    private float mOuterCircleColorFraction = 0.5f;
    private float mOuterCircleStrokeWidth = 10.0f;

    private float mRingStrokeWidth = 40.0f;
    private float mRingStrokeMargin = 30.0f;

    /**
     * Colour of the marker outline, derived from both ring colours and the fraction.
     */
    private int mEvaluate;
    private Paint mPaint;
    private RectF mRectF;
    /**
     * Centred on mRectF, so it is rebuilt whenever the rect or a ring colour changes.
     */
    private SweepGradient mSweepGradient;

    private int mRingEndColor = Color.GREEN;
    private int mRingStartColor = Color.rgb(255, 255, 255);

    private ValueAnimator mRotateAnim;

    /**
     * Milliseconds per full turn.
     */
    private int mRotateDuration = 8000;

    public RingImageView(Context context) {
        this(context, null);
    }

    public RingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingImageView(Context context,
                         AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: the paint reads the stroke width and colours set from attributes, and the
        // animator reads the start angle and duration.
        setupAttrs(context, attrs, defStyleAttr);
        setupPaint(context);
        setupAnimator();
    }

    private void setupAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RingImageView, defStyleAttr, 0);
        mStartAngle = ta.getInt(R.styleable.RingImageView_rivStartAngle, -180);

        // getDimensionPixelSize yields whole pixels, so these float fields hold integral values
        // after construction.
        mOuterCircleRadius = ta.getDimensionPixelSize(R.styleable.RingImageView_rivOuterCircleRadius, dp2px(15f));
        mOuterCircleColorFraction = ta.getFloat(R.styleable.RingImageView_rivOuterCircleColorFaction, 0.5f);
        mOuterCircleStrokeWidth = ta.getDimensionPixelSize(R.styleable.RingImageView_rivOuterCircleStrokeWidth, dp2px(5f));

        mRingStrokeWidth = ta.getDimensionPixelSize(R.styleable.RingImageView_rivRingStrokeWidth, dp2px(15));
        mRingStrokeMargin = ta.getDimensionPixelSize(R.styleable.RingImageView_rivRingStrokeMargin, dp2px(10));

        mRingEndColor = ta.getColor(R.styleable.RingImageView_rivRingEndColor, Color.GREEN);
        mRingStartColor = ta.getColor(R.styleable.RingImageView_rivRingStartColor, Color.WHITE);

        mRotateDuration = ta.getInt(R.styleable.RingImageView_rivRotateDuration, 8000);
        ta.recycle();
    }

    private int dp2px(float dp) {
        // Converts dp to pixels and truncates: 15 dp at density 2.625 is 39.375, giving 39.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void setupPaint(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The ring's stroke width; onSizeChanged reads it back from the paint to inset the ring
        // rect.
        mPaint.setStrokeWidth(mRingStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mRectF = new RectF();
        // The marker outline uses the blend at this fraction between the start and end colours;
        // 0.5 gives the midpoint. It is recomputed when a ring colour or the fraction changes.
        mEvaluate = (Integer) new ArgbEvaluator().evaluate(mOuterCircleColorFraction, mRingStartColor, mRingEndColor);
    }

    private void setupAnimator() {
        // The rotation runs one full turn, from mStartAngle to mStartAngle + 360; with -180 that
        // is -180 to 180. The start angle is read once here, so setting it later has no effect
        // on this animator.
        mRotateAnim = ValueAnimator.ofFloat(mStartAngle, mStartAngle + 360f);
        mRotateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Because each frame's angle is kept, an animator rebuilt later starts from where
                // this one stopped: stopped at 30, the next runs 30 to 390.
                mStartAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mRotateAnim.setInterpolator(new LinearInterpolator());
        mRotateAnim.setDuration(mRotateDuration);
        // -1 repeats forever, and RESTART jumps from start + 360 back to start, the same
        // orientation, so the turning looks continuous.
        mRotateAnim.setRepeatCount(-1);
        mRotateAnim.setRepeatMode(ValueAnimator.RESTART);
    }

    public void startRotate() {
        // Rebuilds the animator after stopRotate, from the current mStartAngle and
        // mRotateDuration.
        if (mRotateAnim == null)
            setupAnimator();
        mRotateAnim.start();
    }

    public void pauseRotate() {
        if (mRotateAnim != null)
            mRotateAnim.pause();
    }

    /**
     * Nulls the animator, so from then on pause and resume do nothing until start sets it up
     * again.
     */
    public void stopRotate() {
        if (mRotateAnim != null) {
            mRotateAnim.cancel();
            mRotateAnim = null;
        }
    }

    public void resumeRotate() {
        if (mRotateAnim != null)
            mRotateAnim.resume();
    }

    public float getStartAngle() {
        return mStartAngle;
    }

    public void setStartAngle(float startAngle) {
        // While rotating, the next frame overwrites this value and the running animator keeps its
        // own range; it counts when the animator is next built.
        mStartAngle = startAngle;
    }

    public float getOuterCircleRadius() {
        return mOuterCircleRadius;
    }

    public void setOuterCircleRadius(float outerCircleRadius) {
        // This and the other plain setters do not invalidate; the change shows on the next redraw,
        // which the rotation triggers each frame.
        mOuterCircleRadius = outerCircleRadius;
    }

    public float getOuterCircleColorFraction() {
        return mOuterCircleColorFraction;
    }

    public void setOuterCircleColorFraction(float outerCircleColorFraction) {
        mOuterCircleColorFraction = outerCircleColorFraction;
        resetColorParams();
    }

    public float getOuterCircleStrokeWidth() {
        return mOuterCircleStrokeWidth;
    }

    public void setOuterCircleStrokeWidth(float outerCircleStrokeWidth) {
        mOuterCircleStrokeWidth = outerCircleStrokeWidth;
    }

    public float getRingStrokeWidth() {
        return mRingStrokeWidth;
    }

    public void setRingStrokeWidth(float ringStrokeWidth) {
        mRingStrokeWidth = ringStrokeWidth;
        // The paint is updated at once, but the ring rect's inset is recomputed only in
        // onSizeChanged.
        mPaint.setStrokeWidth(ringStrokeWidth);
    }

    public float getRingStrokeMargin() {
        return mRingStrokeMargin;
    }

    public void setRingStrokeMargin(float ringStrokeMargin) {
        mRingStrokeMargin = ringStrokeMargin;
    }

    public int getRingEndColor() {
        return mRingEndColor;
    }

    public void setRingEndColor(int ringEndColor) {
        mRingEndColor = ringEndColor;
        resetColorParams();
    }

    public int getRingStartColor() {
        return mRingStartColor;
    }

    public void setRingStartColor(int ringStartColor) {
        mRingStartColor = ringStartColor;
        resetColorParams();
    }

    private void resetColorParams() {
        // Before the first size change mRectF is empty, so the gradient is centred at 0,0 until
        // onSizeChanged rebuilds it.
        mEvaluate = (Integer) new ArgbEvaluator().evaluate(mOuterCircleColorFraction, mRingStartColor, mRingEndColor);
        mSweepGradient = new SweepGradient(mRectF.centerX(), mRectF.centerY(), mRingStartColor, mRingEndColor);
    }

    public int getRotateDuration() {
        return mRotateDuration;
    }

    public void setRotateDuration(int rotateDuration) {
        mRotateDuration = rotateDuration;
        // Also applied to the live animator, so the speed changes without rebuilding it.
        if (mRotateAnim != null)
            mRotateAnim.setDuration(rotateDuration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRotate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels and drops the animator; attaching again builds a new one from the last angle.
        stopRotate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets by half the stroke plus the margin so the stroke's outer edge sits the margin
        // inside the view: a 30 px stroke and 20 px margin on a 200 px square give a rect from 35
        // to 165, centre 100.
        float padding = mPaint.getStrokeWidth() * 0.5f + mRingStrokeMargin;
        mRectF.set(padding, padding, w - padding, h - padding);
        mSweepGradient = new SweepGradient(mRectF.centerX(), mRectF.centerY()
                , mRingStartColor, mRingEndColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawRing's rotation stays on the canvas so the two circles drawn after it turn with the
        // ring; restoreToCount undoes it.
        int count = canvas.getSaveCount();
        canvas.save();

        drawRing(canvas);
        // Saved here because both circle methods set the colour and neither restores it.
        int color = mPaint.getColor();
        // The fill goes first so the outline is drawn over its rim.
        drawInnerCircle(canvas);
        drawOuterCircle(canvas);
        mPaint.setColor(color);

        canvas.restoreToCount(count);
    }

    private void drawRing(Canvas canvas) {
        Shader shader = mPaint.getShader();
        mPaint.setShader(mSweepGradient);
        // Rotating the canvas, not the arc's start angle, also turns the gradient, whose colours
        // are tied to angles around the centre.
        canvas.rotate(mStartAngle, mRectF.centerX(), mRectF.centerY());
        // A full arc from 0 leaves the seam, where the end colour meets the start colour, at angle
        // 0, the right side of the rect before rotation.
        canvas.drawArc(mRectF, 0, 360f, false, mPaint);
        mPaint.setShader(shader);
    }

    private void drawOuterCircle(Canvas canvas) {
        mPaint.setColor(mEvaluate);
        float strokeWidth = mPaint.getStrokeWidth();
        mPaint.setStrokeWidth(mOuterCircleStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // Centred on the rect's right edge, the seam point, so in the rotated frame it rides the
        // ring; its stroke width is mOuterCircleStrokeWidth, not the ring's.
        canvas.drawCircle(mRectF.right, mRectF.centerY(), mOuterCircleRadius, mPaint);
        mPaint.setStrokeWidth(strokeWidth);
    }

    private void drawInnerCircle(Canvas canvas) {
        Paint.Style style = mPaint.getStyle();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mRingEndColor);
        // Shrunk by half the outline's stroke so the fill reaches the outline's centre line:
        // radius 40 and stroke 10 give 35.
        canvas.drawCircle(mRectF.right, mRectF.centerY(), mOuterCircleRadius - mOuterCircleStrokeWidth * 0.5f, mPaint);
        mPaint.setStyle(style);
    }

}
