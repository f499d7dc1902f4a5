package com.dortania.cc.common.seekbar;

/**
 * Follows a RangeSeekBar: a touch starts tracking, moves the thumb (isFromUser true) and on
 * release settles the value, which is reported with isFromUser false before tracking stops.
 * Values set from code are reported with isFromUser false too.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
