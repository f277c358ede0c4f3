package widget

import app.widget.TileStyle

/** A tab's style is the tile style the widgets read from their JSON (colors, font size, border). */
typealias WidgetStyle = TileStyle
