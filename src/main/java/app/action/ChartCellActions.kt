package app.action

import app.dashboard3.DashboardController
import app.widget.BaseWidget

// The forms ActionDispatcher's kind 0 calls, the same job as ChartCellView.onActionRequested:
// the cell's widget is the listener, its dashboard host the handler, which registers the widget.

internal val ChartCellView.actionListener: ChartWidget?
    get() = widget

internal val ChartWidget.actionHandler
    get() = dashboardHost

internal fun DashboardController.attach(presenter: BaseWidget) = registerWidgetPresenter(presenter)

/** The repeater's data in the form kind 21 reads; set before the view's cards are laid out. */
internal val repeater2.RepeaterWidgetView._repeaterData
    get() = repeaterData!!

/** The asset tile a collection item's binding holds: its root, as CollectionItemViewHolder.assetTile reads it. */
internal val app.ui.binding.AssetTileBinding.assetTileView
    get() = root as com.salesforce.easdk.impl.ui.base.EAAssetTileView

/** A widget view's definition in the form kind 12 reads. */
internal val app.widget.BaseWidgetView.widgetDefinition
    get() = definition
