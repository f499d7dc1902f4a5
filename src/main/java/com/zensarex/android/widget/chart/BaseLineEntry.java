package com.zensarex.android.widget.chart;

/**
 * A point of an {@link AnalyseLineChartView} line, also used as a legend item. The chart stores the
 * bounds it last drew the legend item in, so that a tap can be matched to it.
 */
public abstract class BaseLineEntry {
    private float mStartX;
    private float mStopX;
    private float mStartY;
    private float mStopY;

    /**
     * @return the entry's value in y-axis units
     */
    public abstract float getPercent();

    public abstract String getText();

    public abstract int getColor();

    public abstract boolean isDash();

    /**
     * @return the id of the line this entry belongs to, which the legend highlights
     */
    public abstract String getEntryId();

    public void setStartX(float startX) {
        mStartX = startX;
    }

    public void setStopX(float stopX) {
        mStopX = stopX;
    }

    public void setStartY(float startY) {
        mStartY = startY;
    }

    public void setStopY(float stopY) {
        mStopY = stopY;
    }

    public boolean contain(float x, float y) {
        return x >= mStartX && x <= mStopX && y >= mStartY && y <= mStopY;
    }
}
