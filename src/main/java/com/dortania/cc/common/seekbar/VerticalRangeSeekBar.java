package com.dortania.cc.common.seekbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RangeSeekBar standing upright: minProgress at the bottom, indicators left of the thumbs.
 */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context) {
        super(context);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isVertical() {
        return true;
    }
}
