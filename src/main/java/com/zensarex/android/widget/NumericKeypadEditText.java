/*
 * EditText that keeps the system soft keyboard from opening when it gains focus.
 */
package com.zensarex.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class NumericKeypadEditText extends AppCompatEditText {

    public NumericKeypadEditText(Context context) {
        this(context, null);
    }

    public NumericKeypadEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the standard EditText appearance.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NumericKeypadEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setShowSoftInputOnFocus();
    }

    // 获取焦点时不弹出系统软键盘
    private void setShowSoftInputOnFocus() {
        // Calls the platform setter with false; this private no-argument method is a separate
        // overload of that name.
        setShowSoftInputOnFocus(false);
    }

}
