package app.lens.actions

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.dashboard3.DashboardController
import app.dashboard3.DashboardData
import app.dashboard3.DashboardRenderer
import app.databinding.CardBinding
import app.ui.binding.RecyclerWidgetBinding
import app.welbefen.SavedViewModel
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager
import com.salesforce.easdk.impl.data.recordaction.RowValuesListener
import com.salesforce.easdk.impl.ui.common.SingleRowWidgetView
import java.lang.ref.WeakReference

// The forms TaskRunnable's branches read other classes' members in.

/** The avatar's photo view. */
internal val CardBinding.avatarImage: ImageView
    get() = imageView

/** A failed row-values request, as posted to the main looper: the listener, if still held, gets the message. */
internal fun RecordActionManager.invokeCallback(listener: WeakReference<*>, response: Array<Any?>) {
    (listener.get() as RowValuesListener?)?.fail(response[1] as String)
}

/** The filter panel's title (label_view), the divider under it, its grid and its single-row view. */
internal val RecyclerWidgetBinding.titleView get() = emptyText
internal val RecyclerWidgetBinding.divider get() = bottomDivider
internal val RecyclerWidgetBinding.gridView get() = itemList
internal val RecyclerWidgetBinding.singleRowView get() = rowWidget

/** The single-row filter view's parts. */
internal val SingleRowWidgetView.labelView get() = title
internal val SingleRowWidgetView.valueView get() = content
internal val SingleRowWidgetView.lockIcon get() = lock
internal val SingleRowWidgetView.dropdownIcon get() = downCaret

/** The saved view the dashboard opens with. */
internal val DashboardData.savedView get() = initialSavedView

/** The controller's renderer (its dashboard session). */
internal var DashboardController.renderer: DashboardRenderer?
    get() = dashboardSession
    set(value) {
        dashboardSession = value
    }

/** The renderer's page job, its widget registry, and its start: lay out the pages at that size. */
internal val DashboardRenderer.loadJob get() = pageJob
internal val DashboardRenderer.widgetRegistry get() = widgetCollection
internal fun DashboardRenderer.start(width: Int, height: Int, pageId: String) = layoutPages(width, height, pageId)

/** The saved views' error messages, under the getter name the dashboard task observes them by (its message handler, kind 2). */
internal fun SavedViewModel.getWelbeFen() = errorEvent

/** LiveData's value and observe, under their shrunk names. */
internal fun <T> LiveData<T>.d(): T? = value
internal fun <T> LiveData<T>.e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

/** The dashboard toolbar's inter-app dropdown icon, and the title block it opens from. */
internal val app.ui.binding.LabelRowBindingBase.valleLioDropdown get() = iconView
internal val app.ui.binding.LabelRowBindingBase.titleContainer: android.view.View get() = root

/** The dashboard's inter-app panel state (shared with the panel's pages), as the dashboard task reads it. */
internal fun com.salesforce.easdk.impl.ui.dashboard.DashboardFragment.getValleLioViewModel() = stateViewModel

/** The panel's forms: the dashboard whose folder it lists, its launches, whether it is open, whether it is offered. */
internal fun app.vallelio.DashboardStateViewModel.setDashboard(dashboard: com.salesforce.easdk.impl.data.Dashboard) =
    selectDashboard(dashboard)

internal fun app.vallelio.DashboardStateViewModel.getApps() = launchEvents
internal fun app.vallelio.DashboardStateViewModel.getSelectedApp(): LiveData<Boolean> = loading
internal fun app.vallelio.DashboardStateViewModel.isValleLioEnabled() = isSelectable

/** The panel's load-error events: its dashboards LiveData, the one of its LiveData nothing else reads. */
internal fun app.vallelio.DashboardStateViewModel.getLoadError() = dashboards
