/*
 * A horizontal font-size picker with six tick marks, each mapped to a factor in SCALE_MODULUS_ARR.
 * onSizeChanged spaces the marks evenly across the padded width, and that spacing drives hit
 * testing, drawing and label placement. A touch-down selects the mark within half a spacing of the
 * finger, while dragging steps the selection one mark at a time. Both paths report the chosen
 * factor to an OnFontSizeChangedListener and invalidate. onDraw draws a baseline, the ticks, a
 * bitmap dot on the selected mark and three labels above the marks.
 */
package com.zensarex.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class FontSizeView extends View {

	/**
	 * Factors indexed by mark. Its length must equal mMaxScaleCount, since touch handling indexes
	 * it with the selected mark; index 1 (1f) is the initial selection.
	 */
	private static final float[] SCALE_MODULUS_ARR = new float[] { 0.85f, 1f, 1.3f, 1.5f, 1.7f, 2f };
	private static final String LetterA = "A";
	private static final String LetterNormal = "标准";

	private Paint mPaint;
	private float mDotRadius;
	/**
	 * Pixel distance between adjacent marks. It is 0 until onSizeChanged runs, so before layout
	 * every mark sits at the left padding.
	 */
	private int mScaleWidth;
	private float mScaleArea;
	private float mTextArea;
	private float mScaleLineHeight;
	private float mCenterY;
	/**
	 * X of the touch-down or of the last drag step, the reference from which the next 100px step
	 * is measured.
	 */
	private float mEventX;
	private float mNormalSize;

	private Bitmap mDotBitmap;
	private RectF mDesRect;
	private Rect mSrcRect;

	private OnFontSizeChangedListener mOnFontSizeChangedListener;
	private int mSelectedScaleIndex = 1;
	private int mMaxScaleCount;

	public FontSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint(context);
	}

	public FontSizeView(Context context) {
		this(context, null);
	}

	public FontSizeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initPaint(Context context) {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(Color.BLACK);
		mScaleArea = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
		mTextArea = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
		mScaleLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		mNormalSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
		mDotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
		mMaxScaleCount = 6;
		// Decoding can return null. In that case drawDot draws nothing and mSrcRect is never used.
		mDotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.widget_img_white_dot);
		if (mDotBitmap != null) {
			mSrcRect = new Rect(0, 0, mDotBitmap.getWidth(), mDotBitmap.getHeight());
		}
		mDesRect = new RectF();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mCenterY = h * 1F / 2F;
		// Five gaps for six marks. For example, width 1000 with no padding gives 200px spacing and
		// marks at 0, 200, ..., 1000; integer division drops any remainder.
		mScaleWidth = (w - getPaddingLeft() - getPaddingRight()) / (mMaxScaleCount - 1);
	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Calling performClick on touch-down lets click listeners and accessibility
				// services see the tap.
				performClick();
				mEventX = event.getX();
				handleActionDown(event);
				break;
			case MotionEvent.ACTION_MOVE:
				handleActionMove(event);
				break;
		}

		// Returning true for every action keeps the rest of the gesture's events coming to this
		// view.
		return true;
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	// Selects the scale mark within half a scale width of the touch point
	private void handleActionDown(MotionEvent event) {
		float downX = event.getX();
		int n;

		// The first mark in range wins. With 200px spacing, x=300 is 100px from both mark 1 and
		// mark 2, and mark 1 is chosen. A tap more than half a spacing from every mark changes
		// nothing, and the listener is called only when the selection actually changes.
		for (int i = 0; i < mMaxScaleCount; i++) {
			n = getScaleStartX(i);
			if (Math.abs(n - downX) <= mScaleWidth * 1F / 2F) {
				if (i != mSelectedScaleIndex) {
					mSelectedScaleIndex = i;
					if (mOnFontSizeChangedListener != null) {
						mOnFontSizeChangedListener.onFontSizeChanged(SCALE_MODULUS_ARR[i]);
					}
					invalidate();
				}
				break;
			}
		}
	}

	/**
	 * Matches by exact float equality, so only values taken from SCALE_MODULUS_ARR select a mark;
	 * anything else leaves the selection unchanged. The listener is not notified.
	 */
	public void setCurrentFontSizeScale(float scale) {
		for (int i = 0; i < SCALE_MODULUS_ARR.length; i++) {
			if (SCALE_MODULUS_ARR[i] == scale) {
				this.mSelectedScaleIndex = i;
				invalidate();
				return;
			}
		}
	}

	// Steps the selection one mark for every 100px dragged
	private void handleActionMove(MotionEvent event) {
		float moveX = event.getX();
		float diffX = moveX - mEventX;
		// Moving the reference to the current x means each step needs another 100px, so one event
		// that jumps 250px still steps only once. The index is clamped to 0..mMaxScaleCount-1.
		if (diffX > 100) {
			mEventX += diffX;
			if (++mSelectedScaleIndex >= mMaxScaleCount) {
				mSelectedScaleIndex = mMaxScaleCount - 1;
			}
		} else if (diffX < -100) {
			mEventX += diffX;
			--mSelectedScaleIndex;
			if (mSelectedScaleIndex < 0) {
				mSelectedScaleIndex = 0;
			}
		}
		// Unlike a tap, a drag calls the listener on every move event, even when the selection did
		// not change.
		if (mOnFontSizeChangedListener != null) {
			mOnFontSizeChangedListener.onFontSizeChanged(SCALE_MODULUS_ARR[mSelectedScaleIndex]);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawScale(canvas);
		drawText(canvas);
	}

	private void drawScale(Canvas canvas) {
		float scaleCenterY = mCenterY + mScaleArea / 2;
		canvas.drawLine(getPaddingLeft(), scaleCenterY, getWidth() - getPaddingRight(), scaleCenterY, mPaint);
		for (int i = 0; i < mMaxScaleCount; i++) {
			int startX = getScaleStartX(i);
			canvas.drawLine(startX, scaleCenterY - mScaleLineHeight / 2, startX, scaleCenterY + mScaleLineHeight / 2, mPaint);
			if (i == mSelectedScaleIndex) {
				drawDot(canvas, scaleCenterY, getScaleStartX(i));
			}
		}
	}

	private void drawDot(Canvas canvas, float centerY, int centerX) {
		if (mDotBitmap != null) {
			// The bitmap is scaled into a square of side 2 × 13dp centered on the mark.
			mDesRect.set(centerX - mDotRadius, centerY - mDotRadius, centerX + mDotRadius, centerY + mDotRadius);
			mPaint.setFilterBitmap(true);
			canvas.drawBitmap(mDotBitmap, mSrcRect, mDesRect, mPaint);
		}
	}

	private void drawText(Canvas canvas) {
		float centerY = mCenterY - mTextArea / 2;
		// The text size is saved here and restored at the end, so the shared paint leaves this
		// method as it entered.
		float originStrokeWidth = mPaint.getTextSize();
		// Label sizes of 0.85×, 1× and 2× of 16sp match the factors of marks 0, 1 and 5.
		// Subtracting half the measured width centers each label on its mark.
		mPaint.setTextSize(mNormalSize * 0.85f);
		float centerX = getScaleStartX(0) - mPaint.measureText(LetterA) / 2F;
		canvas.drawText(LetterA, centerX, centerY, mPaint);

		mPaint.setTextSize(mNormalSize);
		centerX = getScaleStartX(1) - mPaint.measureText(LetterNormal) / 2F;
		canvas.drawText(LetterNormal, centerX, centerY, mPaint);

		mPaint.setTextSize(mNormalSize * 2);
		centerX = getScaleStartX(mMaxScaleCount - 1) - mPaint.measureText(LetterA) / 2F;
		canvas.drawText(LetterA, centerX, centerY, mPaint);
		mPaint.setTextSize(originStrokeWidth);
	}

	private int getScaleStartX(int i) {
		return getPaddingLeft() + i * mScaleWidth;
	}

	public OnFontSizeChangedListener getOnFontSizeChangedListener() {
		return mOnFontSizeChangedListener;
	}

	public void setOnFontSizeChangedListener(OnFontSizeChangedListener onFontSizeChangedListener) {
		this.mOnFontSizeChangedListener = onFontSizeChangedListener;
	}

	public interface OnFontSizeChangedListener {
		void onFontSizeChanged(float modulus);
	}
}
