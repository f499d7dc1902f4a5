/*
 * Emits a stream of ImageView bubbles inside a FrameLayout: each bubble is added at the vertical
 * center, waits 1.5s, drops to the bottom edge in 0.5s, then drifts up to the top edge and across
 * to the right while shrinking over 5s, and is finally removed. generateBubblingView adds the
 * waiting bubble and posts mGenerateBubblingRunnable. The runnable starts the first animation, and
 * its onAnimationStart calls generateBubblingView again, so one bubble is always waiting while
 * others are in flight. mAnimatorSets tracks running animations for pause, resume and clear. A
 * finished bubble is reset and kept in a single recycle slot for the next generation.
 */
package com.zensarex.android.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class MomentsBubblingView extends FrameLayout {

    /**
     * Final scale applied to both axes at the end of the drift, not only X.
     */
    private static final float DEFAULT_SCALE_X_TO = 0.3f;
    private static final int DEFAULT_BUBBLE_SIZE = 25;
    private int mDefaultImageResId = R.drawable.widget_img_default_bubble;
    private float mScaleXto = DEFAULT_SCALE_X_TO;
    private OnGenerateBubbleViewListener mOnGenerateBubbleViewListener;
    private boolean mStartBubbling;
    private ImageView mBubbleView;
    /**
     * Holds at most one finished bubble; a later finish replaces it if it has not been reused yet.
     */
    private ImageView mRecycledBubbleView;

    /**
     * 生成新的气泡
     */
    private Runnable mGenerateBubblingRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads mBubbleView and mBubbleSize when it runs, so it launches whichever bubble was
            // generated most recently.
            startAnimatorSet(mBubbleView, mBubbleSize);
        }
    };
    /**
     * Initialized in a field initializer, which runs after the superclass constructor, so
     * getResources is available here.
     */
    private int mBubbleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BUBBLE_SIZE, getResources().getDisplayMetrics());
    private List<AnimatorSet> mAnimatorSets = new ArrayList<>();
    /**
     * Posts to the looper of the thread that constructs the view.
     */
    private Handler mHandler = new Handler();

    public MomentsBubblingView(Context context) {
        this(context, null);
    }

    public MomentsBubblingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentsBubblingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultImage(int resId) {
        this.mDefaultImageResId = resId;
    }

    public void setBubbleSize(int size) {
        this.mBubbleSize = size;
    }

    public float getScaleXto() {
        return mScaleXto;
    }

    public void setScaleXto(float scaleXto) {
        this.mScaleXto = scaleXto;
    }


    public boolean isStartBubbling() {
        return this.mStartBubbling;
    }

    /**
     * 开始产生气泡
     */
    public void startBubbling() {
        // Guards against a second generation chain, which would post overlapping runnables.
        if (mStartBubbling) {
            return;
        }
        mStartBubbling = true;
        generateBubblingView();
    }

    /**
     * 清除所有气泡
     */
    public void clearAllBubble() {
        // Listeners are removed before cancelling so the end callbacks do not start a drift phase
        // or recycle a view. The copy keeps the loop independent of changes to the list.
        for (AnimatorSet animatorSet : new ArrayList<>(mAnimatorSets)) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        // Drops the pending launch so no new bubble starts after clearing.
        mHandler.removeCallbacks(mGenerateBubblingRunnable);
        mAnimatorSets.clear();
        removeAllViews();
        mRecycledBubbleView = null;
        // Resetting the flag lets a later startBubbling begin a fresh chain.
        mStartBubbling = false;
    }

    /**
     * 暂停所有气泡
     */
    public void pauseAllBubble() {
        // The waiting bubble stays attached but will not launch until resumeAllBubble posts a new
        // runnable.
        mHandler.removeCallbacks(mGenerateBubblingRunnable);
        for (int i = 0; i < mAnimatorSets.size(); i++) {
            mAnimatorSets.get(i).pause();
        }
    }

    /**
     * 恢复所有气泡
     */
    public void resumeAllBubble() {
        // Resuming continues the paused animations, removes child 0 (the waiting bubble, since
        // generateBubblingView always inserts at index 0) and generates a new one, which restarts
        // the 1.5s wait.
        if (!mStartBubbling) {
            return;
        }
        // Removing any pending runnable first keeps only one launch scheduled after
        // generateBubblingView posts again.
        mHandler.removeCallbacks(mGenerateBubblingRunnable);
        // 恢复显示
        for (int i = 0; i < mAnimatorSets.size(); i++) {
            mAnimatorSets.get(i).resume();
        }

        // 清除视图
        removeViewAt(0);

        // 重新来
        generateBubblingView();
    }

    private void generateBubblingView() {
        // 先从缓存回收view取，没有再new
        if (mRecycledBubbleView != null) {
            // A recycled view already has its layout params and default image from its earlier
            // creation and reset.
            mBubbleView = mRecycledBubbleView;
            mRecycledBubbleView = null;
        } else {
            // Only newly created views pick up the current mBubbleSize for their layout; a
            // recycled view keeps the size it was built with.
            mBubbleView = new CircleImageView(getContext());
            mBubbleView.setImageResource(mDefaultImageResId);
            LayoutParams params = new LayoutParams(mBubbleSize, mBubbleSize);
            params.gravity = Gravity.CENTER_VERTICAL;
            mBubbleView.setLayoutParams(params);
        }
        // Index 0 puts the new bubble beneath bubbles already in flight and is what
        // resumeAllBubble relies on to find it.
        addView(mBubbleView, 0);

        if (mOnGenerateBubbleViewListener != null) {
            mOnGenerateBubbleViewListener.onBubbleView(mBubbleView);
        }
        // 延迟1500ms启动下一个气泡
        mHandler.postDelayed(mGenerateBubblingRunnable, 1500);
    }

    private void startAnimatorSet(final ImageView targetView, final int viewSize) {
        // The view starts vertically centered, so moving by half the free height lands it on the
        // bottom edge, e.g. 75px for a 200px view and 50px bubble.
        ObjectAnimator tranY = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, 0, (getHeight() - viewSize) * 1.0f / 2);
        // Shifts right by half a bubble during the drop.
        ObjectAnimator tranX = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_X, 0, viewSize * 1.0f / 2);
        final AnimatorSet startAnimatorSet = new AnimatorSet();
        mAnimatorSets.add(startAnimatorSet);
        startAnimatorSet.playTogether(tranY, tranX);
        startAnimatorSet.setDuration(500);
        startAnimatorSet.setInterpolator(new LinearInterpolator());
        startAnimatorSet.addListener(new AnimatorListener() {
            ImageView mTargetView = targetView;
            AnimatorSet mAnimatorSet = startAnimatorSet;

            @Override
            public void onAnimationStart(Animator animation) {
                // Launching a bubble immediately queues the next one, which then waits the 1.5s
                // delay.
                generateBubblingView();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimatorSets.remove(mAnimatorSet);
                // The drop phase hands the same view straight into the drift phase.
                endAnimatorSet(mTargetView, viewSize);
            }
        });
        startAnimatorSet.start();
    }

    private void endAnimatorSet(final ImageView targetView, final int viewSize) {
        // Starts from wherever the drop ended and moves to the top edge, the mirror of the drop
        // target.
        ObjectAnimator tranY = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, targetView.getTranslationY(), -(getHeight() - viewSize) * 1.0f / 2);
        ObjectAnimator tranX = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_X, targetView.getTranslationX(), getWidth() - viewSize);
        // Both scales use mScaleXto, so the bubble shrinks uniformly.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1.0f, mScaleXto);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1.0f, mScaleXto);

        final AnimatorSet endAnimatorSet = new AnimatorSet();
        mAnimatorSets.add(endAnimatorSet);
        endAnimatorSet.playTogether(tranY, tranX, scaleX, scaleY);
        // At 5s of drift against a 1.5s launch interval, several bubbles are in flight at once.
        endAnimatorSet.setDuration(5000);
        endAnimatorSet.setInterpolator(new LinearInterpolator());
        endAnimatorSet.addListener(new AnimatorListener() {
            ImageView mTargetView = targetView;
            AnimatorSet mAnimatorSet = endAnimatorSet;

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimatorSets.remove(mAnimatorSet);
                // Transforms and image are reset after removal so the view can be reused from a
                // clean state.
                removeView(mTargetView);

                mTargetView.setTranslationX(0);
                mTargetView.setTranslationY(0);
                mTargetView.setScaleX(1.0f);
                mTargetView.setScaleY(1.0f);
                mTargetView.setImageResource(mDefaultImageResId);
                // Overwrites the recycle slot.
                mRecycledBubbleView = mTargetView;
            }
        });
        endAnimatorSet.start();
    }

    public OnGenerateBubbleViewListener getOnGenerateBubbleViewListener() {
        return mOnGenerateBubbleViewListener;
    }

    public void setOnGenerateBubbleViewListener(OnGenerateBubbleViewListener onGenerateBubbleViewListener) {
        this.mOnGenerateBubbleViewListener = onGenerateBubbleViewListener;
    }

    public interface OnGenerateBubbleViewListener {
        void onBubbleView(ImageView bubbleView);
    }

    /**
     * No-op base so the anonymous listeners above override only the callbacks they need.
     */
    private class AnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
