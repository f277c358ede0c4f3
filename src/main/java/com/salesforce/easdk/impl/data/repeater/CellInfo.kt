/*
 * Pairs a repeater cell type with its layout style and tile style.
 */
package com.salesforce.easdk.impl.data.repeater

import dashboard.layout.WidgetStyle
import app.widget.TileStyle

data class CellInfo(
        val type: RepeaterCellType,
        val layoutInfo: WidgetStyle,
        val widgetStyle: TileStyle
)
