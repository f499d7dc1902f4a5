/*
 * Replaces an EditText's text rendering with a bordered row of equal cells, one per allowed
 * character, and a filled dot in each cell that holds a character. The cell count comes from
 * android:maxLength, default 6, which is also installed as the only input filter. onSizeChanged
 * and setPasswordMaxLength derive the cell width from it, onTextChanged stores the current length,
 * and onDraw paints border, dividers and dots from those values. When soft-keyboard interception
 * is on, clicks fire on finger down and the release is hidden from the EditText.
 */
package com.zensarex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 安全键盘密码输入框Style版本
 */
public class PasswordEditText extends AppCompatEditText {

    private static final String DEFAULT_BORDER_COLOR = "#BCBCBC";
    private static final String DEFAULT_DIVIDER_COLOR = "#F2F2F2";

    private static final int DEFAULT_PASSWORD_LENGTH = 6; //密码长度
    private static final int DEFAULT_DIVIDER_WIDTH = 1; //分隔线宽度，单位DP
    private static final int DEFAULT_BORDER_WIDTH = 2; //边框宽度，单位DP
    private static final int DEFAULT_PASSWORD_POINT_SIZE = 6;

    private int mPasswordLength;
    private int mPasswordMaxLength = DEFAULT_PASSWORD_LENGTH;
    private int mPasswordPointSize;
    private int mBorderColor;
    private int mPointColor;
    private int mDividerColor;
    private int mDividerWidth; //分隔线宽度
    private int mBorderWidth; //边框宽度

    private float mDividerStartX;
    private float mPointStartX; //第一个点的x坐标

    //边框
    private RectF mBorderRectF;
    private Paint mPointPaint;
    private Paint mBorderPaint;
    private Paint mDividerPaint;

    /**
     * When true, onTouchEvent calls performClick on ACTION_DOWN and consumes ACTION_UP without
     * passing it to the EditText.
     */
    private boolean mInterceptingSoftKeyboard;

    /**
     * setupDefaultConfig turns off cursor, long press and selection first; initAttrs then reads
     * sizes, colours and maxLength, and init must come last because it builds the paints from
     * those values.
     */
    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupDefaultConfig(context);
        initAttrs(context, attrs, defStyleAttr);
        init(context);
    }

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        // Uses the editTextStyle theme attribute as the default style, so theme-level EditText
        // styling still applies.
        this(context, attrs, R.attr.editTextStyle);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText, defStyleAttr, 0);
        if (a != null) {
            mDividerWidth = a.getDimensionPixelSize(R.styleable.PasswordEditText_passwordDividerWidth, (int) convertDP2PX(DEFAULT_DIVIDER_WIDTH));
            mBorderWidth = a.getDimensionPixelSize(R.styleable.PasswordEditText_passwordBorderWidth, (int) convertDP2PX(DEFAULT_BORDER_WIDTH));
            mPasswordPointSize = a.getDimensionPixelSize(R.styleable.PasswordEditText_passwordPointSize, (int) convertDP2PX(DEFAULT_PASSWORD_POINT_SIZE));
            mBorderColor = a.getColor(R.styleable.PasswordEditText_passwordBorderColor, Color.parseColor(DEFAULT_BORDER_COLOR));
            mDividerColor = a.getColor(R.styleable.PasswordEditText_passwordDividerColor, Color.parseColor(DEFAULT_DIVIDER_COLOR));
            mPointColor = a.getColor(R.styleable.PasswordEditText_passwordBorderColor, Color.BLACK);
            a.recycle();
        }
        // maxLength is read from the platform attribute, not this view's styleable; without it the
        // field falls back to 6 cells.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
        if (typedArray != null) {
            mPasswordMaxLength = typedArray.getInt(0, DEFAULT_PASSWORD_LENGTH);
            typedArray.recycle();
        }
        // setFilters replaces any filters already on the view, so input is capped at exactly as
        // many characters as there are cells.
        setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(mPasswordMaxLength)
        });
    }

    private float convertDP2PX(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void setupDefaultConfig(Context context) {
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    private void init(Context context) {
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setColor(mBorderColor);
        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(mPointColor);
        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint.setStrokeWidth(mDividerWidth);
        mDividerPaint.setStyle(Paint.Style.FILL);
        mDividerPaint.setColor(mDividerColor);
        mBorderRectF = new RectF();
    }

    public int getDividerWidth() {
        return mDividerWidth;
    }

    public void setDividerWidth(int dividerWidth) {
        this.mDividerWidth = dividerWidth;
        mDividerPaint.setStrokeWidth(dividerWidth);
        invalidate();
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.mBorderWidth = borderWidth;
        mBorderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public int getPasswordMaxLength() {
        return mPasswordMaxLength;
    }

    public void setPasswordMaxLength(int passwordMaxLength) {
        this.mPasswordMaxLength = passwordMaxLength;
        setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(mPasswordMaxLength)
        });
        // Recomputes cell geometry from the current width; before the first layout getWidth() is
        // 0, and onSizeChanged recomputes it once the view is sized.
        mDividerStartX = getWidth() * 1.0f / mPasswordMaxLength;
        mPointStartX = mDividerStartX / 2;
        invalidate();
    }

    public int getPasswordPointSize() {
        return mPasswordPointSize;
    }

    public void setPasswordPointSize(int passwordPointSize) {
        this.mPasswordPointSize = passwordPointSize;
        mPointPaint.setStrokeWidth(passwordPointSize);
        invalidate();
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int borderColor) {
        this.mBorderColor = borderColor;
        mBorderPaint.setColor(borderColor);
        invalidate();
    }

    public int getDividerColor() {
        return mDividerColor;
    }

    public void setDividerColor(int dividerColor) {
        this.mDividerColor = dividerColor;
        mDividerPaint.setColor(dividerColor);
        invalidate();
    }

    public int getPointColor() {
        return mPointColor;
    }

    public void setPointColor(int pointColor) {
        this.mPointColor = pointColor;
        mPointPaint.setColor(pointColor);
        invalidate();
    }

    public boolean isInterceptingSoftKeyboard() {
        return mInterceptingSoftKeyboard;
    }

    public void setInterceptingSoftKeyboard(boolean interceptingSoftKeyboard) {
        mInterceptingSoftKeyboard = interceptingSoftKeyboard;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With interception on, click listeners fire on finger down; otherwise the
                // EditText fires them on release.
                if (mInterceptingSoftKeyboard) {
                    performClick();
                }
                break;
            // When intercepting, the release is consumed here and super never sees it; otherwise
            // control falls through to default and on to the EditText.
            case MotionEvent.ACTION_UP:
                if (mInterceptingSoftKeyboard) {
                    return true;
                }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The border stroke is centred on the view edges, so half of mBorderWidth lies outside the
        // view.
        mBorderRectF.set(0, 0, w, h);
        // Cell width, e.g. w = 600 with 6 cells gives 100. setPasswordMaxLength recomputes it when
        // the cell count changes.
        mDividerStartX = w * 1.0f / mPasswordMaxLength;
        mPointStartX = mDividerStartX / 2;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only the length is kept; onDraw shows one dot per character and never the characters
        // themselves.
        mPasswordLength = text.length();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText's own text, hint and cursor are not painted
        // here.
        drawBorderAndDivider(canvas);
        drawPasswordPoint(canvas);
    }

    /**
     * 绘制边框和分隔线
     */
    private void drawBorderAndDivider(Canvas canvas) {
        //border
        canvas.drawRect(mBorderRectF, mBorderPaint);

        //divider, mPasswordMaxLength - 1
        //border占据四周，将分割线收起来，避免和border重叠
        float startX;
        int h = getHeight();
        for (int i = 1; i < mPasswordMaxLength; i++) {
            startX = i * mDividerStartX;
            // Dividers sit at each inner cell boundary, inset by the border width at top and
            // bottom so they stay clear of the border stroke; 6 cells give 5 lines.
            canvas.drawLine(startX, 0 + mBorderWidth, startX, h - mBorderWidth, mDividerPaint);
        }
    }

    /**
     * 绘制密码点
     */
    private void drawPasswordPoint(Canvas canvas) {
        int h = getHeight();
        for (int i = 1; i <= mPasswordLength; i++) {
            // Dot i is centred in cell i: with a cell width of 100 the dots fall at x = 50, 150,
            // 250 and so on, at half the height, with mPasswordPointSize as the radius.
            canvas.drawCircle(i * mDividerStartX - mPointStartX, h * 1.0f / 2, mPasswordPointSize, mPointPaint);
        }
    }

}
