/*
 * A CellViewHolder subtype that only passes its TableCellView to the parent.
 */
package app.table.cell;

public final class DescendingColumn extends CellViewHolder {
    public DescendingColumn(TableCellView tableCellView) {
        super(tableCellView);
    }
}
