package com.salesforce.easdk.impl.data.repeater

import app.widget.TileStyle

/**
 * Data about a repeater component.
 *
 * @property itemPerRow Number of items per row
 * @property leftMargin Left margin
 * @property topMargin Top margin
 * @property rightMargin Right margin
 * @property bottomMargin Bottom margin
 * @property rowHeight Height of each row
 * @property cellInfoMap Cell info by key
 * @property selectedCellInfoMap Selected cell info by key
 * @property cardStyle Style of the card that surrounds each item
 * @property selectedCardStyle Style of the card that surrounds each selected item
 */
data class RepeaterData(val itemPerRow: Int,
                        val leftMargin: Int,
                        val topMargin: Int,
                        val rightMargin: Int,
                        val bottomMargin: Int,
                        val rowHeight: String,
                        val cellInfoMap: Map<String, CellInfo>,
                        val selectedCellInfoMap: Map<String, CellInfo>,
                        val cardStyle: TileStyle,
                        val selectedCardStyle: TileStyle)
