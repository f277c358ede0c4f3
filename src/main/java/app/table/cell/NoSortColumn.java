/*
 * A CellViewHolder subtype that only passes its TableCellView to the parent.
 */
package app.table.cell;

public final class NoSortColumn extends CellViewHolder {
    public NoSortColumn(TableCellView tableCellView) {
        super(tableCellView);
    }
}
