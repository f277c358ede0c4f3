package com.salesforce.easdk.impl.data.table

/**
 * Width and height stay -1 until assigned, for example by setWidth or copyWithCellHeight.
 */
data class CellMetaData(
    val width: Int = -1,
    // Updated when a row is transformed by copyWithCellHeight
    val height: Int = -1,
    val horizontalPadding: Int = 0,
    val verticalPadding: Int = 0,
    val backgroundColor: Int = 0,
    val topBorderColor: Int = 0,
    val rightBorderColor: Int = 0
)
