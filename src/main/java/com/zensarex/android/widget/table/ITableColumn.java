package com.zensarex.android.widget.table;

/**
 * A cell of a {@link ITableRow}: the text {@link TableView} draws.
 */
public interface ITableColumn {
    String getValue();
}
