package app.analytics

import app.dashboard3.WidgetRegistry
import app.widget.WidgetBinding

/** The widgets the registry holds, as the report summary reads them. */
internal val WidgetRegistry.items: List<WidgetBinding>
    get() = widgets
