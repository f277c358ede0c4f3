/*
 * Builds resized copies of cells, a whole row by height or a single cell by width, and keeps
 * content and selection.
 */
package com.salesforce.easdk.impl.data.table

/**
 * With height 48 and lineCount 2, every text, header or image cell gets maxNumOfLines 2, and every
 * cell's metadata height becomes 48.
 */
fun List<Cell<*>>.copyWithCellHeight(
    height: Int,
    lineCount: Int
): List<Cell<*>> {
    return map { currCell ->
        return@map Cell(
            cellContent = when (currCell.cellContent) {
                is TextCellContent -> currCell.cellContent.copy(maxNumOfLines = lineCount)
                is HeaderTextCellContent -> currCell.cellContent.copy(maxNumOfLines = lineCount)
                is ImageCellContent -> currCell.cellContent.copy(maxNumOfLines = lineCount)
                else -> currCell.cellContent // Other content types are kept as they are
            },
            cellMetaData = currCell.cellMetaData.copy(height = height),
            isSelected = currCell.isSelected
        )
    }
}

/**
 * The out projection lets a cell of any subtype of T come back as Cell<T>, with only its width
 * changed.
 */
fun <T : CellContent> Cell<out T>.setWidth(newWidth: Int): Cell<T> {
    return Cell(
        cellContent = cellContent,
        cellMetaData = cellMetaData.copy(width = newWidth),
        isSelected = isSelected
    )
}
