package com.zensarex.android.widget.decoration;

/**
 * Gives {@link StickyHeaderItemDecoration} the item at an adapter position, or null.
 */
public interface OnStickyHeaderListener {
    IStickyHeader getStickyHeader(int pos);
}
