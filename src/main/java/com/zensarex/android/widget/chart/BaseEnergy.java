package com.zensarex.android.widget.chart;

/**
 * A row of {@link EnergyBarChart}: the texts left and right of the bar and the filled part of the
 * bar (0 to 1).
 */
public abstract class BaseEnergy {

    public abstract String getLeftText();

    public abstract String getRightText();

    public abstract float getEnergyPercent();
}
