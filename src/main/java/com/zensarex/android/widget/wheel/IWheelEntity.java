package com.zensarex.android.widget.wheel;

/**
 * An item that a {@link WheelView} can show: the wheel draws its text.
 */
public interface IWheelEntity {
    String getWheelText();
}
