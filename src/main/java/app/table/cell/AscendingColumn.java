/*
 * A CellViewHolder subtype that only passes its TableCellView to the parent.
 */
package app.table.cell;

public final class AscendingColumn extends CellViewHolder {
    public AscendingColumn(TableCellView tableCellView) {
        super(tableCellView);
    }
}
