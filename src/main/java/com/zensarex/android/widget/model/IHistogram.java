package com.zensarex.android.widget.model;

/**
 * A bar of a histogram chart: its name, actual and budget values, and colour ("#RRGGBB", or empty
 * for the chart's palette).
 */
public interface IHistogram {
    float getActualValue();

    float getBudgetValue();

    String getColorHex();

    String getName();
}
