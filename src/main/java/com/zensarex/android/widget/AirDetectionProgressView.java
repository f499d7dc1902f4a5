/*
 * A ProgressBar whose progress layer is recolored by the band the current progress falls in, with
 * the background layer tinted separately. Band colors and thresholds come from styled attributes
 * with built-in defaults, and each setter invalidates the view. On every onDraw,
 * setDrawableColorFilter runs first. It finds and caches the layers of a LayerDrawable progress
 * drawable, picks the band color from getProgressColor(int), and applies it with SRC_ATOP before
 * the superclass paints.
 */
package com.zensarex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AirDetectionProgressView extends ProgressBar {

	private int mNormalColor;
	private int mWellColor;
	private int mWarningColor;
	private int mDangerColor;
	private int mBackgroundColor;
	/**
	 * Color applied at the last draw. It stays 0 until a draw finds a progress layer, so
	 * getProgressColor() returns 0 before that.
	 */
	private int mProgressColor;

	/**
	 * Inclusive upper bounds of progress for the bands, compared in order in
	 * getProgressColor(int). Bands only separate cleanly when the bounds ascend, as the defaults
	 * 10, 20, 50, 100 do.
	 */
	private int mProgressNormalFactor;
	private int mProgressWellFactor;
	private int mProgressWarningFactor;
	private int mProgressDangerFactor;

	/**
	 * Cached progress layer. It is null until found, and setBackgroundColor resets it so the next
	 * draw repeats the lookup and re-tints the background layer.
	 */
	private Drawable mProgressDrawable;

	public AirDetectionProgressView(Context context) {
		this(context, null);
	}

	public AirDetectionProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.progressBarStyle);
	}

	public AirDetectionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(context, attrs, defStyleAttr);
	}

	private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
		// Defaults apply to any attribute not set in XML or the style, and the array is recycled
		// once read.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AirDetectionProgressView, defStyleAttr, 0);
		mNormalColor = typedArray.getColor(R.styleable.AirDetectionProgressView_airProgressNormalColor, 0xFF00FF00);
		mWellColor = typedArray.getColor(R.styleable.AirDetectionProgressView_airProgressWellColor, 0xFF0000FF);
		mWarningColor = typedArray.getColor(R.styleable.AirDetectionProgressView_airProgressWarningColor, 0xFFFFFF00);
		mDangerColor = typedArray.getColor(R.styleable.AirDetectionProgressView_airProgressDangerColor, 0xFFFF0000);
		mBackgroundColor = typedArray.getColor(R.styleable.AirDetectionProgressView_airProgressBackgroundColor, 0xFFCCCCCC);

		mProgressNormalFactor = typedArray.getInt(R.styleable.AirDetectionProgressView_airProgressNormalFactor, 10);
		mProgressWellFactor = typedArray.getInt(R.styleable.AirDetectionProgressView_airProgressWellFactor, 20);
		mProgressWarningFactor = typedArray.getInt(R.styleable.AirDetectionProgressView_airProgressWarningFactor, 50);
		mProgressDangerFactor = typedArray.getInt(R.styleable.AirDetectionProgressView_airProgressDangerFactor, 100);

		typedArray.recycle();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// The tint must be in place before super.onDraw paints the layers, or the frame would show
		// the previous band's color.
		setDrawableColorFilter ();
		super.onDraw(canvas);
	}

	// Tints the progress layer by the current progress band and the background layer on each lookup
	private void setDrawableColorFilter() {
		// The lookup runs only while nothing is cached. If the drawable is not a LayerDrawable or
		// has no progress layer, it repeats on every draw and nothing is tinted.
		if (mProgressDrawable == null) {
			Drawable drawable = getProgressDrawable();
			if (drawable instanceof LayerDrawable) {
				LayerDrawable layerDrawable = (LayerDrawable) drawable;
				mProgressDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);
				Drawable backgroundDrawable = layerDrawable.findDrawableByLayerId(android.R.id.background);
				if (backgroundDrawable != null) {
					backgroundDrawable.setColorFilter(mBackgroundColor, PorterDuff.Mode.SRC_ATOP);
				}
			}
		}
		if (mProgressDrawable != null) {
			// The band is recomputed on every draw, so any progress change that triggers a redraw
			// also changes the color.
			mProgressColor = getProgressColor(getProgress());
			mProgressDrawable.setColorFilter(mProgressColor, PorterDuff.Mode.SRC_ATOP);
		}
	}

	public synchronized void setProgress(float progress) {
		// Rounds to the nearest int before storing, e.g. 49.5f becomes 50 and 49.4f becomes 49.
		super.setProgress(Math.round(progress));
	}

	public void setProgress(float progress, boolean animate) {
		super.setProgress(Math.round(progress), animate);
	}

	public int getNormalColor() {
		return mNormalColor;
	}

	/**
	 * Invalidating only schedules a redraw; the new value takes effect when onDraw recomputes the
	 * tint.
	 */
	public synchronized void setNormalColor(int mNormalColor) {
		this.mNormalColor = mNormalColor;
		invalidate();
	}

	public int getWellColor() {
		return mWellColor;
	}

	public synchronized void setWellColor(int mWellColor) {
		this.mWellColor = mWellColor;
		invalidate();
	}

	public int getWarningColor() {
		return mWarningColor;
	}

	public synchronized void setWarningColor(int mWarningColor) {
		this.mWarningColor = mWarningColor;
		invalidate();
	}

	public int getDangerColor() {
		return mDangerColor;
	}

	public synchronized void setDangerColor(int mDangerColor) {
		this.mDangerColor = mDangerColor;
		invalidate();
	}

	public int getBackgroundColor() {
		return mBackgroundColor;
	}

	public int getProgressColor() { return mProgressColor; }

	/**
	 * Overrides the View method. The color goes only to the background layer's filter, which is
	 * applied on the next draw once the cache is cleared.
	 */
	@Override
	public synchronized void setBackgroundColor(int mBackgroundColor) {
		this.mBackgroundColor = mBackgroundColor;
		mProgressDrawable = null;
		invalidate();
	}

	public int getProgressNormalFactor() {
		return mProgressNormalFactor;
	}

	public synchronized void setProgressNormalFactor(int mProgressNormalFactor) {
		this.mProgressNormalFactor = mProgressNormalFactor;
		invalidate();
	}

	public int getProgressWellFactor() {
		return mProgressWellFactor;
	}

	public synchronized void setProgressWellFactor(int mProgressWellFactor) {
		this.mProgressWellFactor = mProgressWellFactor;
		invalidate();
	}

	public int getProgressWarningFactor() {
		return mProgressWarningFactor;
	}

	public synchronized void setProgressWarningFactor(int mProgressWarningFactor) {
		this.mProgressWarningFactor = mProgressWarningFactor;
		invalidate();
	}

	public int getProgressDangerFactor() {
		return mProgressDangerFactor;
	}

	public synchronized void setProgressDangerFactor(int mProgressDangerFactor) {
		this.mProgressDangerFactor = mProgressDangerFactor;
		invalidate();
	}

	/**
	 * Returns the color of the first band whose bound is at least progress. With the defaults, 10
	 * gives normal, 11 gives well, 35 gives warning and 60 gives danger.
	 */
	private int getProgressColor(int progress) {
		if (progress <= mProgressNormalFactor) {
			return mNormalColor;
		} else if (progress <= mProgressWellFactor) {
			return mWellColor;
		} else if (progress <= mProgressWarningFactor) {
			return mWarningColor;
		} else {
			return mDangerColor;
		}
	}
}
