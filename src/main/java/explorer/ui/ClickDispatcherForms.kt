package explorer.ui

import app.featureflags.FeatureFlagViewHolder
import app.tabs.TabViewHolder
import app.tabs.TabWidget
import app.widget.selector.BaseDialogFragment

// The forms ClickDispatcher's branches read other classes' members in.

/** The row's toggle listener (held weakly). */
internal val FeatureFlagViewHolder.callbackRef get() = _callback

/** The tab row's widget, and the widget's navigation forms: dismiss its menu, its current page, its dashboard. */
internal val TabViewHolder.tabWidget get() = listener
internal fun TabWidget.prepareNavigation() = beforeNavigation()
internal fun TabWidget.currentPageId() = currentPageName()
internal val TabWidget.controller get() = dashboardHost

/** The dialog's selector view, and the ordered selection it was opened with (null when unordered). */
internal val BaseDialogFragment.selector get() = listSelectorView
internal val BaseDialogFragment.ordering get() = selectedValues

/**
 * The object a bound callable reference was taken on (a scope row's callback names its fragment
 * this way); null for a plain lambda.
 */
internal val Function<*>.owner: Any? get() = (this as? kotlin.jvm.internal.CallableReference)?.boundReceiver

/** The scope sheet's shared pager view model, read as the lazy it is held in. */
internal val tabs.BasePagerViewModel.value get() = this
