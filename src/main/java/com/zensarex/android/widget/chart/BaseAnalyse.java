package com.zensarex.android.widget.chart;

/**
 * A bar of {@link AnalyseBarChartView}: its height in y-axis units and the text above it.
 */
public abstract class BaseAnalyse {

    public abstract float getBarPercent();

    public abstract CharSequence getBarDesc();
}
