// Stand-in for BannerViewPager (com.zhpan.bannerview, the BannerViewPager<T, VH> API), which no
// registry here serves: a ViewPager2 that shows the adapter's pages and moves to the next one every
// 3 s while its lifecycle is resumed.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout {
    private static final long INTERVAL = 3000;

    private final ViewPager2 mViewPager;
    private BaseBannerAdapter<T, VH> mBannerAdapter;
    private final Runnable mLoopRunnable = this::showNextPage;
    private final LifecycleEventObserver mLifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            stopLoop();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        mBannerAdapter = adapter;
        return this;
    }

    /** Turns pages only while lifecycle is resumed. */
    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(mLifecycleObserver);
        return this;
    }

    public BannerViewPager<T, VH> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mViewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    /** Shows one page per item of data, through the adapter given to setAdapter. */
    public void create(List<T> data) {
        mBannerAdapter.setData(data);
        mViewPager.setAdapter(mBannerAdapter);
        startLoop();
    }

    private void startLoop() {
        removeCallbacks(mLoopRunnable);
        if (mBannerAdapter != null && mBannerAdapter.getItemCount() > 1) {
            postDelayed(mLoopRunnable, INTERVAL);
        }
    }

    private void stopLoop() {
        removeCallbacks(mLoopRunnable);
    }

    /** After the last page comes the first again. */
    private void showNextPage() {
        int next = mViewPager.getCurrentItem() + 1;
        if (next < mBannerAdapter.getItemCount()) {
            mViewPager.setCurrentItem(next, true);
        } else {
            mViewPager.setCurrentItem(0, false);
        }
        postDelayed(mLoopRunnable, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
