/*
 * Draws a stroked rounded rectangle and moves a filled dot around it in a loop. onSizeChanged sets
 * the track rectangle, and startTrack builds the path from it and starts a linear, endlessly
 * repeating animator. Each animator frame turns the animated distance into a point on the path
 * through PathMeasure, stores it in mPosition and invalidates. onDraw then paints the path and the
 * dot at that point. Detaching from the window cancels and drops the animator, so startTrack must
 * be called again to restart.
 */
package com.zensarex.android.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 轨迹动画控件：沿着圆角矩形框循环运行一个小圆点
 */
public class TrackAnimationView extends View {
    /* 内圆半径 */
    private float mCircleRadius;
    /* 内圆颜色 */
    private int mCircleColor;
    /* 内圆动画坐标 */
    private float[] mPosition;

    /* 圆角半径 */
    private float mRoundRadius;
    /* 外框画笔宽度 */
    private float mRoundStrokeWidth;
    /* 外框颜色 */
    private int mRoundColor;

    /* 圆角矩形路径 */
    private Path mPath;
    /* 轨迹Path测量类 */
    private PathMeasure mPathMeasure;

    /* 动画时长 */
    private long mAnimDuration;
    /* 轨迹动画类 */
    private ValueAnimator mTrackAnim;
    /* 是否开启轨迹动画 */
    private boolean mStartTrack;

    /* 轨迹所在的矩形范围 */
    private RectF mRectF;
    /* 画笔 */
    private Paint mPaint;

    //默认的内圆颜色
    private static final int DEFAULT_CIRCLE_COLOR = Color.parseColor("#11AE53");
    //默认的外框颜色
    private static final int DEFAULT_ROUND_COLOR = DEFAULT_CIRCLE_COLOR;

    public TrackAnimationView(Context context) {
        this(context, null);
    }

    public TrackAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupAttrs(context, attrs, defStyleAttr);
        setupPaint();
    }

    /**
     * 初始化配置属性
     * @param context 上下文环境
     * @param attrs 自定义属性集合
     * @param defStyleAttr 默认样式
     */
    private void setupAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrackAnimationView, defStyleAttr, 0);

        // Dimension attributes are truncated to whole pixels; the 4dp default becomes 12px at a
        // density of 3.
        mCircleRadius = typedArray.getDimensionPixelSize(R.styleable.TrackAnimationView_trackCircleRadius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        mCircleColor = typedArray.getColor(R.styleable.TrackAnimationView_trackCircleColor, DEFAULT_CIRCLE_COLOR);

        mRoundRadius = typedArray.getDimensionPixelSize(R.styleable.TrackAnimationView_trackRoundRadius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        mRoundStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.TrackAnimationView_trackRoundStrokeWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        mRoundColor = typedArray.getColor(R.styleable.TrackAnimationView_trackRoundColor, DEFAULT_ROUND_COLOR);

        // Length of one full lap in milliseconds, 15 seconds unless the attribute is set.
        mAnimDuration = typedArray.getInt(R.styleable.TrackAnimationView_trackAnimDuration, 15000);

        typedArray.recycle();
    }

    /**
     * 初始化对象
     */
    private void setupPaint() {
        mRectF = new RectF();
        mPath = new Path();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mRoundColor);
        mPaint.setStrokeWidth(mRoundStrokeWidth);
        // onDraw expects STROKE on entry; it switches to FILL only for the dot and then restores
        // it.
        mPaint.setStyle(Paint.Style.STROKE);

        // Holds the dot's x and y, written by PathMeasure on each animation frame; both start at
        // 0.
        mPosition = new float[2];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by the dot radius keeps the whole dot inside the view: a 200 by 100 view with
        // radius 12 gets a track of (12, 12, 188, 88).
        mRectF.set(mCircleRadius, mCircleRadius, w - mCircleRadius, h - mCircleRadius);
    }

    /**
     * 开启轨迹动画
     */
    public void startTrack() {
        mStartTrack = true;
        // The path is built from mRectF as it is right now, so a call before the first
        // onSizeChanged gives an empty track, and later size changes take effect only on the next
        // startTrack.
        startAnimator();
    }

    /**
     * 恢复轨迹动画
     */
    public void resumeTrack() {
        if (mTrackAnim != null) {
            // Does nothing before startTrack or after detachment, since the animator is null then.
            mTrackAnim.resume();
        }
    }

    /**
     * 暂停轨迹动画
     */
    public void pauseTrack() {
        if (mTrackAnim != null) {
            mTrackAnim.pause();
        }
    }

    /**
     * 是否开启轨迹动画
     * @return 是否开启轨迹动画
     */
    public boolean isStartTrack() {
        return mStartTrack;
    }

    /**
     * 开启轨迹动画
     */
    private void startAnimator() {
        //重置路径
        mPath.reset();
        //新增圆角矩形框边
        mPath.addRoundRect(mRectF, mRoundRadius, mRoundRadius, Path.Direction.CW);

        //初始化PathMeasure
        mPathMeasure = new PathMeasure(mPath, true);

        // The first call creates and configures the animator; later calls reuse it and only
        // replace its range with the new path length.
        if (mTrackAnim == null) {
            // Animates the distance along the path, from 0 up to the full length in pixels.
            mTrackAnim = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
            //设置动画插值器
            mTrackAnim.setInterpolator(new LinearInterpolator());
            //设置动画时长
            mTrackAnim.setDuration(mAnimDuration);

            mTrackAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The listener reads the mPathMeasure field on every frame, so after a restart
                    // it follows the newly built path; the tangent is not needed and is passed as
                    // null.
                    mPathMeasure.getPosTan((float) animation.getAnimatedValue(), mPosition, null);
                    invalidate();
                }
            });

            mTrackAnim.setRepeatCount(ValueAnimator.INFINITE);
            // Each lap restarts at distance 0, which on a closed path is the point where the last
            // lap ended, so the motion looks continuous.
            mTrackAnim.setRepeatMode(ValueAnimator.RESTART);
        } else {
            // Cancelling first stops the running lap, so start begins again from 0 with the new
            // range.
            mTrackAnim.cancel();
            mTrackAnim.setFloatValues(0, mPathMeasure.getLength());
        }

        //开始执行轨迹动画
        mTrackAnim.start();
    }

    /**
     * 结束轨迹动画
     */
    private void stopAnimator() {
        if (mTrackAnim != null) {
            mTrackAnim.cancel();
            // Nulling makes the next startTrack build a fresh animator and turns resumeTrack and
            // pauseTrack into no-ops until then.
            mTrackAnim = null;
        }

        mStartTrack = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color is set on every draw because the dot step below leaves the paint holding the
        // circle color.
        mPaint.setColor(mRoundColor);
        canvas.drawPath(mPath, mPaint);

        // The style is saved and restored so the next frame strokes the path again instead of
        // filling it.
        Paint.Style oldStyle = mPaint.getStyle();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCircleColor);

        //绘制当前位置小圆点
        canvas.drawCircle(mPosition[0], mPosition[1], mCircleRadius, mPaint);

        //恢复Paint原来的Style
        mPaint.setStyle(oldStyle);
    }
}
