/*
 * Draws a label chosen by the checked state onto the toggle track, then lets the parent's
 * drawButton paint over it. The constructor first reads the two label strings, the text size and
 * the text color from XML into fields. It then builds the text paint from those fields, so
 * initAttribute must run before initPaint. The size and color setters update both the field and
 * the paint, then invalidate. The label setters only store the string and invalidate, because
 * drawButton picks the string on every draw.
 */
package com.zensarex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 携带文字的ToggleButton控件，同时可以同时修改该控件开关和关闭状态下的文字
 */
public class ToggleTextButton extends ToggleButton {
    /* 开启滑块时的文字 */
    private String mButtonCheckedText;
    /* 关闭滑块时的文字 */
    private String mButtonUnCheckedText;
    /* 文字大小 */
    private float mButtonTextSize;
    /* 文字颜色 */
    private int mButtonTextColor;

    /* 绘制文字使用的Paint对象 */
    private TextPaint mTextPaint;
    /* 绘制文字使用的Rect对象 */
    private Rect mTextRect;

    public ToggleTextButton(Context context) {
        this(context, null);
    }

    public ToggleTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //加载控件自定义属性
        initAttribute(context, attrs, defStyleAttr);
        //初始化绘制API对象
        initPaint();
    }

    /**
     * 初始化控件需要的绘制API对象
     */
    private void initPaint() {
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mButtonTextSize);
        mTextPaint.setColor(mButtonTextColor);
        // Reused as the output of getTextBounds on each draw, so no Rect is allocated per frame.
        mTextRect = new Rect();
    }

    /**
     * 加载自定义属性
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void initAttribute(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToggleTextButton, defStyleAttr, 0);

        mButtonCheckedText = typedArray.getString(R.styleable.ToggleTextButton_buttonCheckedText);
        mButtonUnCheckedText = typedArray.getString(R.styleable.ToggleTextButton_buttonUnCheckedText);
        // The size is read as a raw float with no unit conversion, while the fallback is 12sp
        // converted to pixels; with a scaled density of 2 the default is 24px.
        mButtonTextSize = typedArray.getFloat(R.styleable.ToggleTextButton_buttonTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mButtonTextColor = typedArray.getColor(R.styleable.ToggleTextButton_buttonTextColor, Color.BLACK);

        // Recycling returns the array to the framework, so no value may be read from it after
        // this.
        typedArray.recycle();
    }

    /**
     * 获取文字大小
     * @return 文字大小
     */
    public float getButtonTextSize() {
        return mButtonTextSize;
    }

    /**
     * 设置文字大小
     * @param textSize 文字大小
     */
    public void setButtonTextSize(float textSize) {
        this.mButtonTextSize = textSize;
        mTextPaint.setTextSize(textSize);
        invalidate();
    }

    /**
     * 获取文字颜色
     * @return 文字颜色
     */
    public int getButtonTextColor() {
        return mButtonTextColor;
    }

    /**
     * 设置文字颜色
     * @param textColor 文字颜色
     */
    public void setButtonTextColor(int textColor) {
        this.mButtonTextColor = textColor;
        mTextPaint.setColor(textColor);
        invalidate();
    }

    public String getButtonCheckedText() {
        return mButtonCheckedText;
    }

    public void setButtonCheckedText(String buttonCheckedText) {
        this.mButtonCheckedText = buttonCheckedText;
        invalidate();
    }

    public String getButtonUnCheckedText() {
        return mButtonUnCheckedText;
    }

    public void setButtonUnCheckedText(String buttonUnCheckedText) {
        this.mButtonUnCheckedText = buttonUnCheckedText;
        invalidate();
    }

    @Override
    protected void drawButton(Canvas canvas, float left, float top) {
        String text;
        if (isChecked()) {
            text = mButtonCheckedText;
        } else {
            text = mButtonUnCheckedText;
        }

        // A null or empty label draws nothing, but the parent still draws below.
        if (!TextUtils.isEmpty(text)) {
            //文字X轴偏移量，避开滑块所在的一侧
            float x;
            if (isChecked()) {
                // Shifts the label one button radius left when checked and right when unchecked,
                // moving it away from the slider side.
                x = -getButtonRadius();
            } else {
                x = getButtonRadius();
            }

            // Bounds are measured with the baseline at y 0, so centerY is negative for glyphs that
            // rise above it.
            mTextPaint.getTextBounds(text, 0, text.length(), mTextRect);

            //Paint绘制的文字Y轴起始点是baseline，所以画布内文字居中，我们只要在画布内垂直居中即可
            float baseLine = 0.5f * getHeight() - mTextRect.centerY();
            // Subtracting centerX centers the glyph box at mid-width the same way, before the
            // radius shift is added.
            canvas.drawText(text, 0.5f * getWidth() - mTextRect.centerX() + x, baseLine, mTextPaint);
        }

        // Drawing the label first lets whatever the parent draws paint over it where they overlap.
        super.drawButton(canvas, left, top);
    }
}
