package com.zensarex.android.widget.chart;

/**
 * A segment of {@link AirDetectionChartView}: its name and how much of the segment is filled
 * (0 to 1).
 */
public abstract class BaseDetectionEntry {

    public abstract String getEntryName();

    public abstract float getEntryPercent();
}
