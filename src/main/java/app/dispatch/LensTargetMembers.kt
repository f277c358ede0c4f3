package app.dispatch

import app.lens.actions.ExplorerPresenter
import app.lens.actions.LensExplorerPresenter
import app.widget.BaseWidget

// The lens screen's members that DispatchRunnable kinds 2 and 3 call, under the names they call
// them by.

/** The lens's explorer, which holds the widget the lens shows. */
val ExplorerPresenter.lensView: LensExplorerPresenter get() = explorerController

/** The chart (or table) widget the lens shows, once one is made. */
val LensExplorerPresenter.chart: BaseWidget? get() = widgetPresenter

/** Fits the widget to [width] x [height] dp. */
fun BaseWidget.resize(width: Int, height: Int) = onSizeChanged(width, height)
