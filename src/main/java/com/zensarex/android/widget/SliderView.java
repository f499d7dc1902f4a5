/*
 * A seek bar that acts as a slide-to-confirm switch: a gesture is only accepted if it starts on
 * the thumb, and on release the progress snaps to 0 or 100 depending on the action mode. Each
 * progress change blends the background and tip text colors between their start and end values,
 * and swaps the tip text at the 50 and 95 thresholds. mIsOpened records whether progress last
 * settled at 100 or at 0. Both onTouchEvent and onProgressChanged read it to decide whether to
 * fire onCompleted or onClose, so progress must go through the overridden setProgress to keep it
 * accurate.
 */
package com.zensarex.android.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 自定义滑块view
 * <p>
 * 使用{@link #openSlider()}可设置滑块打开
 * 使用{@link #closeSlider()}可设置滑块关闭
 */
public class SliderView extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    /**
     * 锁模式，松手后滑块回到起点
     */
    private static final int ACTION_LOCK = 0;
    /**
     * 滑行自动打开或关闭
     */
    private static final int ACTION_SWITCH = 1;

    // 进度条背景颜色处理类
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    /**
     * Captured once at construction; when it is null, onProgressChanged skips both the recoloring
     * and the tip text switching.
     */
    private Drawable mBackground;
    private Paint mPaint;

    // 进度条初始颜色
    private int mStartColor;
    // 进度条最终颜色
    private int mEndColor;

    // 进度条文字初始颜色
    private int mTextStartColor;
    // 进度条文字最终颜色
    private int mTextEndColor;

    // 进度条文字大小
    private int mTipTextSize;

    // 动作模式
    private int mActionMode;

    // 默认提示文字
    private String mDefaultTipText;
    // 提示文字
    private String mTipText;
    // 完成提示文字
    private String mSuccessText;
    // 进度过半时的提示文字
    private String mProgressText;

    // 是否为已经打开
    private boolean mIsOpened;

    /**
     * May be null; every call site checks before notifying.
     */
    private OnSlideCompletedListener mOnSlideCompletedListener;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAttrs(context, attrs, defStyleAttr);
        // setupAttrs must run first, because setupParams reads the text color and size it fills
        // in.
        setupParams(context);
    }

    private void setupAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SliderView, defStyleAttr, 0);

        mStartColor = a.getColor(R.styleable.SliderView_svStartColor, Color.parseColor("#F0F0F0"));
        mEndColor = a.getColor(R.styleable.SliderView_svEndColor, Color.parseColor("#4AA202"));
        mTextStartColor = a.getColor(R.styleable.SliderView_svTextStartColor, Color.BLACK);
        mTextEndColor = a.getColor(R.styleable.SliderView_svTextEndColor, Color.WHITE);

        // Default size is 10sp converted to pixels, e.g. 20px at a text scale of 2.
        int defTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        mTipTextSize = a.getDimensionPixelSize(R.styleable.SliderView_svTipTextSize, defTextSize);
        // The default text is kept so it can be restored once progress falls back to 50 or below;
        // if the attribute is absent, it is null and onDraw draws no text.
        mDefaultTipText = mTipText = a.getString(R.styleable.SliderView_svTipText);
        mProgressText = a.getString(R.styleable.SliderView_svProgressText);
        mSuccessText = a.getString(R.styleable.SliderView_svSuccessText);

        // Any value other than ACTION_SWITCH behaves like lock mode on release.
        mActionMode = a.getInt(R.styleable.SliderView_svMode, ACTION_LOCK);

        a.recycle();
    }

    private void setupParams(Context context) {
        mBackground = getBackground();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mTextStartColor);
        mPaint.setTextSize(mTipTextSize);

        setOnSeekBarChangeListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final Rect rect = getThumb().getBounds();
            // 判断是否点在 thumb 上
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                // Returning false on ACTION_DOWN rejects the whole gesture, so this view gets no
                // further events for it and touches off the thumb never move the slider.
                return false;
            }

            performClick();

            // 禁止父 View 截断事件
            getParent().requestDisallowInterceptTouchEvent(true);
            // Lets the seek bar start tracking from this down event.
            super.onTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // 允许 ViewParent 截断事件
            getParent().requestDisallowInterceptTouchEvent(false);

            // 切换模式下
            final boolean wasOpened = mIsOpened;
            // wasOpened is taken before setProgress, because setProgress rewrites mIsOpened. In
            // switch mode, releasing at 70 snaps to 100 and fires onCompleted only if the slider
            // was closed; in lock mode, releasing at 70 snaps back to 0.
            if (getProgress() > 50 && mActionMode == ACTION_SWITCH) {
                setProgress(100);
                if (!wasOpened && mOnSlideCompletedListener != null) {
                    mOnSlideCompletedListener.onCompleted();
                }
            } else {
                setProgress(0);
                // On release, onClose is reported only in switch mode and only when the slider was
                // open before.
                if (wasOpened && mActionMode == ACTION_SWITCH && mOnSlideCompletedListener != null) {
                    mOnSlideCompletedListener.onClose();
                }
            }
        } else {
            // Moves and any other actions, including cancel, go to the seek bar; only ACTION_UP
            // triggers the snap.
            super.onTouchEvent(event);
        }

        // Once the down event is accepted, every event of the gesture is consumed.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // 绘制提示文字
        if (!TextUtils.isEmpty(mTipText)) {
            // ascent is negative, so the absolute sum gives the glyph height; adding it to the
            // view height and halving gives a baseline that centers the text vertically.
            float fontTotalHeight = Math.abs(mPaint.ascent() + mPaint.descent());
            float textWidth = mPaint.measureText(mTipText);

            // Past half, the text is centered in the width minus the thumb, starting at 0;
            // otherwise it is shifted right by the thumb width. With width 300, thumb 60 and text
            // 80, x is 80 past half and 140 otherwise.
            boolean progressGreaterThanMax = getProgress() > 50;
            Drawable mDrawable = getThumb();
            int dWidth = mDrawable.getIntrinsicWidth();
            int diffWidth = getWidth() - dWidth;

            if (progressGreaterThanMax) {
                canvas.drawText(mTipText, (diffWidth - textWidth) * 0.5f, (getHeight() + fontTotalHeight) * 0.5f, mPaint);
            } else {
                canvas.drawText(mTipText, dWidth + (diffWidth - textWidth) * 0.5f, (getHeight() + fontTotalHeight) * 0.5f, mPaint);
            }
        }

        // The text is drawn before super so the track and thumb paint over it.
        super.onDraw(canvas);
    }

    /**
     * 获取进度条监听器
     */
    public OnSlideCompletedListener getOnSlideCompletedListener() {
        return mOnSlideCompletedListener;
    }

    /**
     * 设置进度条监听
     */
    public void setOnSlideCompletedListener(OnSlideCompletedListener onSlideCompletedListener) {
        mOnSlideCompletedListener = onSlideCompletedListener;
    }

    /**
     * 改变滑块开关
     */
    public void toggleSlider(boolean open) {
        if (open) {
            openSlider();
        } else {
            closeSlider();
        }
    }

    /**
     * 打开滑块
     */
    public void openSlider() {
        setProgress(100);
    }

    /**
     * 关闭滑块
     */
    public void closeSlider() {
        setProgress(0);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);

        // Only the exact endpoints change the state; intermediate values keep the last endpoint
        // reached.
        if (progress == 0) {
            mIsOpened = false;
        } else if (progress == 100) {
            mIsOpened = true;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mBackground != null) {
            // The fraction assumes a range of 0 to 100, e.g. progress 25 gives 0.25.
            float fraction = progress * 1.0f / 100;
            int bcolor = (int) evaluator.evaluate(fraction, mStartColor, mEndColor);
            int fcolor = (int) evaluator.evaluate(fraction, mTextStartColor, mTextEndColor);

            // SRC mode replaces the background's pixels with the solid blended color.
            mBackground.setColorFilter(bcolor, PorterDuff.Mode.SRC);
            mPaint.setColor(fcolor);

            // Above 95 shows the success text, 51 to 95 the progress text, and 50 or less the
            // default text; a null text means nothing is drawn.
            if (progress > 95) {
                mTipText = mSuccessText;
            } else if (progress > 50) {
                mTipText = mProgressText;
            } else {
                mTipText = mDefaultTipText;
            }
        }

        // Here only user drags notify the listener. The snap on release is reported from
        // onTouchEvent, and openSlider or closeSlider notify nothing.
        if (fromUser) {
            if (progress > 95) {
                // Setting mIsOpened here stops repeat callbacks while the drag wobbles between 96
                // and 100, and makes the release in onTouchEvent see wasOpened as true.
                if (mOnSlideCompletedListener != null && !mIsOpened) {
                    mOnSlideCompletedListener.onCompleted();
                    mIsOpened = true;
                }
            }

            // 滑块已经关闭
            if (progress == 0) {
                // Here onClose fires when the user drags the thumb all the way back to 0 by hand.
                mIsOpened = false;

                // This fires each time a drag reaches 0, whatever mIsOpened was.
                if (mOnSlideCompletedListener != null) {
                    mOnSlideCompletedListener.onClose();
                }
            }
        }
    }


    /**
     * Tracking is handled in onTouchEvent, so both tracking callbacks are empty.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    public interface OnSlideCompletedListener {
        /**
         * 进度条完成回调
         */
        void onCompleted();

        /**
         * 进度条关闭
         */
        void onClose();
    }
}
