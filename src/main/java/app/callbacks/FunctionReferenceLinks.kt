@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalMaterialApi::class)

package app.callbacks

import androidx.collection.MutableObjectList
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.calculateFocusRectRelativeTo
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.AndroidComposeView
import androidx.room.IMultiInstanceInvalidationService
import androidx.room.InvalidationTracker
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.ObserverWrapper
import app.filter2.ReportFilterViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.salesforce.easdk.impl.data.VisualizationType
import globalfilter.ui.FilterPagerAdapter
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

// The members that FunctionReferenceDispatcher's branches call on library classes, under the
// names the shrunk build gave them. Where the served library keeps the member private, it is read
// from the library's own field.

/** The listeners that the root view runs once a round of changes is applied. */
internal val AndroidComposeView.pendingCallbacks: MutableObjectList<Function0<*>>
    get() = declaredField(AndroidComposeView::class.java, "endApplyChangesListeners")

/** The bounds of what holds focus in the root: the focus owner's while the root is focused, else the focused view's. */
internal fun AndroidComposeView.getFocusedBounds(): Rect? =
    if (isFocused) focusOwner.getFocusRect() else findFocus()?.calculateFocusRectRelativeTo(this)

/** The direction's number (Next 1 to Exit 8). */
internal val FocusDirection.value: Int
    get() = with(FocusDirection) { listOf(Next, Previous, Left, Right, Up, Down, Enter, Exit) }.indexOf(this) + 1

internal fun PullRefreshState.isRefreshing(): Boolean = refreshing

/** How far the user has pulled. */
internal val PullRefreshState.prevEnd: MutableFloatState
    get() = declaredField(PullRefreshState::class.java, "distancePulled\$delegate")

/** The distance at which a release refreshes. */
internal val PullRefreshState.max: MutableFloatState
    get() = declaredField(PullRefreshState::class.java, "_threshold\$delegate")

/** Where the indicator stands. */
internal val PullRefreshState.currentEnd: MutableFloatState
    get() = declaredField(PullRefreshState::class.java, "_position\$delegate")

/** The pulled distance as the indicator follows it. */
internal fun PullRefreshState.adjustedDistance(): Float =
    declaredField<androidx.compose.runtime.State<Float>>(PullRefreshState::class.java, "adjustedDistancePulled\$delegate").value

internal fun MutableFloatState.getFloatValue(): Float = floatValue

internal fun MutableFloatState.setFloatValue(value: Float) {
    floatValue = value
}

internal val BottomSheetBehavior<*>.W: Int get() = state

internal fun BottomSheetBehavior<*>.J(state: Int) = setState(state)

internal val BottomSheetBehavior<*>.h0: ArrayList<BottomSheetBehavior.BottomSheetCallback>
    get() = declaredField(BottomSheetBehavior::class.java, "callbacks")

internal val InvalidationTracker.e: ReentrantLock
    get() = declaredField(InvalidationTracker::class.java, "observerMapLock")

internal val InvalidationTracker.d: Map<InvalidationTracker.Observer, ObserverWrapper>
    get() = declaredField(InvalidationTracker::class.java, "observerMap")

internal val ObserverWrapper.a: InvalidationTracker.Observer get() = this.observer

internal val ObserverWrapper.b: IntArray get() = tableIds

internal val ObserverWrapper.c: Array<String>
    get() = declaredField(ObserverWrapper::class.java, "tableNames")

internal val ObserverWrapper.d: Set<String>
    get() = declaredField(ObserverWrapper::class.java, "singleTableSet")

/** The multi-instance client whose observer this is. */
internal val InvalidationTracker.Observer.client: Any?
    get() = declaredField(javaClass, "this\$0")

internal val MultiInstanceInvalidationClient.e: AtomicBoolean
    get() = declaredField(MultiInstanceInvalidationClient::class.java, "stopped")

internal val MultiInstanceInvalidationClient.g: IMultiInstanceInvalidationService?
    get() = declaredField(MultiInstanceInvalidationClient::class.java, "invalidationService")

internal val MultiInstanceInvalidationClient.f: Int
    get() = declaredField(MultiInstanceInvalidationClient::class.java, "clientId")

internal fun IMultiInstanceInvalidationService.f(tables: Array<String>, clientId: Int) =
    broadcastInvalidation(clientId, tables)

internal fun ReportFilterViewModel.getVisualizationType(): VisualizationType = currVizType

/** Records the chosen type and has the report draw its chart in it. */
internal fun ReportFilterViewModel.setVisualizationType(type: VisualizationType) {
    currVizType = type
    changeChartType(type)
}

internal fun FilterPagerAdapter.getPageCount(): Int = count

/** Puts [fragment] in the container [containerViewId] in place of what it holds. */
internal fun androidx.fragment.app.FragmentTransaction.e(containerViewId: Int, fragment: androidx.fragment.app.Fragment, tag: String?) =
    replace(containerViewId, fragment, tag)

internal fun androidx.fragment.app.FragmentTransaction.h() = commit()

/** The fragment's view binding, under the getter form the branches call. */
internal fun com.salesforce.easdk.impl.ui.report.view.OAReportFragment.getBinding(): I1.i_2 = binding

internal fun com.salesforce.easdk.impl.ui.report.view.OAReportFragment.getViewModel(): ReportFilterViewModel = reportViewModel

/** Tells the report that its table has been drawn. */
internal fun ReportFilterViewModel.onTableLoaded() = onTableRendered()

/** Shows the empty state with [iconId] above [message] in place of the content. */
internal fun app.dashboard3.BaseStateFragment<*>.showEmptyState(iconId: Int, message: String) {
    messageView.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0)
    messageView.text = message
    viewFlipper.displayedChild = viewFlipper.indexOfChild(messageView)
}

/** Leaves the empty state for the content. */
internal fun app.dashboard3.BaseStateFragment<*>.hideEmptyState() = showContent()

// The report filter screens' views under the names the branches call them by.

/** The date filter screen's header row (the included action-buttons layout). */
internal val app.ui.binding.FlipperBaseBinding.header: app.ui.binding.IconTextBaseBinding get() = iconRow

internal val app.ui.binding.IconTextBaseBinding.titleView: android.widget.TextView get() = title

internal val app.ui.binding.FilterSpinnerBindingBase.viewFlipper: android.widget.ViewFlipper get() = flipper

internal val app.ui.binding.FilterSpinnerBindingBase.viewPager: com.salesforce.easdk.impl.ui.common.SwipeDisabledViewPager get() = pager

internal val app.ui.binding.FilterSpinnerBindingBase.operatorSpinner: android.widget.Spinner get() = spinner

internal fun com.salesforce.easdk.impl.ui.widgets.table.view.TcrmTableView.setData(data: com.salesforce.easdk.impl.data.table.TableData) =
    setTableData(data)
