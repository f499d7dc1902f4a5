package com.zensarex.android.widget.table;

import java.util.List;

/**
 * A row of {@link TableView}: its cells, and whether a gap band goes above it.
 */
public interface ITableRow {
    List<? extends ITableColumn> getColumns();

    boolean isNeedGap();
}
