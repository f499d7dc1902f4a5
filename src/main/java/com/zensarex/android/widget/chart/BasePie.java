package com.zensarex.android.widget.chart;

/**
 * A slice of {@link PieChartView} and an item of {@link PieChartLegendView}. The chart stores the
 * angles it last drew the slice at, so that a touch angle can be matched to the slice.
 */
public abstract class BasePie {
    private float mStartAngle;
    private float mSweepAngle;

    /**
     * @return the share of the whole pie, 0 to 1
     */
    public abstract float getPercent();

    public abstract int getColor();

    public abstract String getDesc();

    public abstract String getExtra();

    public void setStartAngle(float startAngle) {
        mStartAngle = startAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        mSweepAngle = sweepAngle;
    }

    /**
     * @param angle clockwise from 3 o'clock, 0 to 359; the slice may start below 0 (at -90)
     */
    public boolean containsAngle(int angle) {
        float offset = ((angle - mStartAngle) % 360 + 360) % 360;
        return offset < mSweepAngle;
    }
}
