package com.dortania.cc.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dortania.cc.hardware.model.DConfig;
import com.zensarex.android.widget.wheel.WheelView;

/**
 * A wheel of DConfig entries, showing their value1.
 */
public class DConfigWheelView extends WheelView<DConfig<String, Integer>> {

    public DConfigWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
