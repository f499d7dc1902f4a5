// Stand-in for DslTabLayout (com.angcyo.tablayout), which no registry here serves: how tab texts look
// selected and deselected. Java, so that Kotlin callers can use both `tabSelectColor = x` and
// `setTabSelectColor(x)`.
package com.angcyo.tablayout;

import android.graphics.Color;

public class DslTabLayoutConfig {
    private int tabSelectColor = Color.WHITE;
    private int tabDeselectColor = Color.GRAY;
    private boolean tabEnableGradientColor;
    private int tabTextMinSize = -1;
    private int tabTextMaxSize = -1;

    public int getTabSelectColor() {
        return tabSelectColor;
    }

    public void setTabSelectColor(int color) {
        tabSelectColor = color;
    }

    public int getTabDeselectColor() {
        return tabDeselectColor;
    }

    public void setTabDeselectColor(int color) {
        tabDeselectColor = color;
    }

    /** While the selection moves, the two tabs' text colours blend from one state to the other. */
    public boolean isTabEnableGradientColor() {
        return tabEnableGradientColor;
    }

    public void setTabEnableGradientColor(boolean enable) {
        tabEnableGradientColor = enable;
    }

    /** Text size in px of deselected tabs; -1 leaves the tab's own size. */
    public int getTabTextMinSize() {
        return tabTextMinSize;
    }

    public void setTabTextMinSize(int px) {
        tabTextMinSize = px;
    }

    /** Text size in px of the selected tab; -1 leaves the tab's own size. */
    public int getTabTextMaxSize() {
        return tabTextMaxSize;
    }

    public void setTabTextMaxSize(int px) {
        tabTextMaxSize = px;
    }
}
