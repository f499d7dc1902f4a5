package com.zensarex.android.widget.decoration;

/**
 * An item of a list decorated by {@link StickyHeaderItemDecoration}: the name of its group and
 * whether it starts a new group.
 */
public interface IStickyHeader {
    String getHeaderName();

    boolean isHeader();
}
