package app.lens.actions

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.LongSparseArray
import android.util.SparseArray
import android.view.View
import android.widget.TextView

import app.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import app.work.ConstraintTrackingWorker

import com.bugsnag.android.B_2
import com.fasterxml.jackson.databind.node.ArrayNode
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.salesforce.analytics.chart.base.BaseChartView
import com.salesforce.easdk.impl.analytic.perf.PerfLogger
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.data.DashboardUtil
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.input.widgetStepToIncrement
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager
import com.salesforce.easdk.impl.data.repeater.ChartCellBinding
import com.salesforce.easdk.impl.data.table.TableWidgetParameters
import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues
import com.salesforce.easdk.impl.ui.data.WaveValue

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.Random

import app.action.ChartCellView
import ui.nav.AvatarView
import app.concurrent.ResultFuture
import app.dashboard3.DashboardData
import app.dashboard3.DashboardEventHandler
import app.dashboard3.DashboardRenderer
import app.dashboard.MessageHelper
import app.dispatch.DispatchRunnable
import app.dynamic.DefaultSink
import app.events.Event
import app.filter.ui.FilterGridView
import app.filter.ui.FilterWidget
import app.fonts.FontCallbackHandler
import app.graphics.RoundedDrawable
import app.handlers.ClickHandler
import app.date.ObserverFunctionAdapter
import app.page.Page as PageMarker
import app.profile.ContextRunnable
import androidx.core.os.HandlerCompat as HandlerFactory
import androidx.core.view.doOnLayout
import app.queue.PendingQueue
import app.queue.QueueHost
import app.queue.QueueItem
import app.resources.ResourceCacheCleaner
import app.resources.ResourceCacheHolder
import app.welbefen.SavedViewModel
import app.welbefen.SavedViewState
import app.scripting.V8Runtime
import sdk.bootstrap.AnalyticsSdk
import androidx.fragment.app.strictmode.Violation as StrictModeViolation
import app.styles.WidgetStyleDefinition
import pivot.table.TableLayoutChangeListener
import pivot.table.TableWidget
import pivot.table.TableWidgetBase
import app.table.TableWidgetView
import app.tasks.ResultCallable
import app.tasks.completion.ResultSource
import app.ui.clicks.ClickDispatcher
import explorer.ui.ClickDispatcher as WidgetClickListener
import util.StringUtils
import android.view.View as TrackedItem
import app.visibility.VisibilityCallback
import app.selection.SelectionRegistry as VisibilityTracker
import app.widget.AndroidGravity
import app.widget.RuntimeSelectionWidget
import app.widget.WidgetBinding
import app.widget.TileStyle
import app.widget.WidgetView
import app.widget.image.ImageWidgetHostImpl
import app.widget.image.ImageWidgetView
import app.widget.list.FlexWidgetType
import app.widget.list.ListWidget
import app.widget.list.ListWidgetView
import app.work.AppDeployer
import app.work.WorkExecutionListener
import app.work.WorkProcessor
import app.work.WorkToken
import app.work.data.TaskLauncher
import app.work.data.WorkGenerationId
import app.work.execution.ForegroundTask
import app.work.execution.SerialTaskExecutor
import app.work.future.CancelledValue
import app.work.future.SettableTaskFuture
import app.work.listeners.StateListener
import app.work.logging.WorkerLog
import app.work.results.ResultRetry
import app.work.timing.WorkTimeLimiter
import app.work.tracking.StateTracker

/**
 * Runnable that performs one of several deferred actions, selected by [taskType],
 * on [target] with [payload].
 */
class TaskRunnable(val taskType: Int, val target: Any?, val payload: Any?) : Runnable {
    /**
     * Runs exactly one branch chosen by taskType. Each branch casts target and payload to the
     * types it expects, so a pair that does not match the task type fails at the cast with
     * ClassCastException. Each branch ends by returning or throwing, and any taskType without its
     * own branch falls to the else branch, which treats target as a QueueHost. The three locals
     * declared first are written only by branch 27 (view), branch 22 (filterItem) and branch 28
     * (param); every other branch leaves them null.
     */
    override fun run() {
        var view: TextView? = null
        var filterItem: GlobalFilterItem? = null
        var param: TableWidgetParameters? = null
        when (taskType) {
            0 -> {
                val lensExplorerPresenter2 = target as LensExplorerPresenter
                val widgetPresenter = lensExplorerPresenter2.widgetPresenter
                // Without a widget presenter nothing happens: the visualization is not switched
                // and lensJson keeps its old value.
                if (widgetPresenter != null) {
                    // The current script name is read before the switch, so that the engine knows
                    // which visualization it is leaving (its second argument; the new one is the
                    // first). The lens JSON is taken after the switch to reflect the new one.
                    val currentInsightName = widgetPresenter.getVisualizationType().runtimeScriptName
                    val insightName: String = (payload as VisualizationType).runtimeScriptName
                    val runtimeEngine = lensExplorerPresenter2.runtimeEngine
                    runtimeEngine.switchVisualization(insightName, currentInsightName)
                    lensExplorerPresenter2.lensJson = runtimeEngine.getLensJson()
                }
                return
            }
            1 -> {
                val lensExplorerPresenter = target as LensExplorerPresenter
                val widgetPresenter = lensExplorerPresenter.widgetPresenter
                if (widgetPresenter != null) {
                    // The drill combines the presenter's current drill selection with the payload
                    // string. Without a widget presenter the drill is skipped.
                    val drillSelection = widgetPresenter.getDrillSelection()
                    lensExplorerPresenter.runtimeEngine.drill(drillSelection, payload as String)
                }
                return
            }
            2 -> {
                val avatarViewHolder = target as AvatarView
                val resources = avatarViewHolder.getResources()
                val bitmap = payload as Bitmap
                // The payload bitmap is wrapped together with the avatar view's resources, so the
                // drawable is built for that view's display.
                val drawable = RoundedDrawable(resources, bitmap)
                // make the drawable circular
                drawable.isCircular = true
                drawable.applyGravity = true
                val bitmapShader = drawable.bitmapShader
                val paint = drawable.paint
                // The radius is half the shorter bitmap side, so a 200 x 120 bitmap gets 60. The
                // division is on integers before the float conversion, so an odd side drops the
                // half: 101 gives 50.
                drawable.cornerRadius = (Math.min(drawable.bitmapHeight, drawable.bitmapWidth) / 2).toFloat()
                // The shader is set on the paint, and invalidateSelf follows so the drawable
                // redraws with the new radius and shader before it is placed on the avatar image.
                paint.setShader(bitmapShader)
                drawable.invalidateSelf()
                avatarViewHolder.binding.avatarImage.setImageDrawable(drawable)
                return
            }
            3 -> {
                val workProcessor = target as WorkProcessor
                val workId = payload as WorkGenerationId
                // Listeners are notified while the processor's lock is held, so this loop does not
                // overlap other code that also synchronizes on that lock. Each listener receives
                // the same work id and false.
                synchronized(workProcessor.lock) {
                    for (listener in workProcessor.outerListeners as ArrayList<WorkExecutionListener>) {
                        listener.onExecuted(workId, false)
                    }
                }
                return
            }
            4 -> {
                val appDeployer = target as AppDeployer
                val workerWrapper = payload as SettableTaskFuture
                // The wrapper is cancelled only when the deployer's own result future already
                // holds a CancelledValue; in every other state nothing is done.
                if (appDeployer.resultFuture.value is CancelledValue) {
                    workerWrapper.cancel(true)
                }
                return
            }
            5 -> {
                val timeLimiter = target as WorkTimeLimiter
                val token = payload as WorkToken
                (timeLimiter.launcher as TaskLauncher).stopWork(token, 3)
                return
            }
            6 -> {
                // The weak reference and the argument array are handed to the callback helper
                // without any checks here.
                RecordActionManager.invokeCallback(target as WeakReference<*>, payload as Array<Any?>)
                return
            }
            7 -> {
                val resultSource = payload as ResultSource
                val callable = target as ResultCallable
                // The value returned by call becomes the result. Any Exception it throws is stored
                // on the source's task instead, so it does not leave run. Throwables that are not
                // Exceptions are not caught.
                try {
                    resultSource.setResult(callable.call())
                } catch (e: Exception) {
                    resultSource.task.setException(e)
                }
                return
            }
            8 -> {
                val violation = payload as StrictModeViolation
                // The target string names where the violation happened. The violation is logged
                // first and then rethrown, so run ends with that exception on whatever thread runs
                // this task.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (target as String), violation)
                throw violation
            }
            9 -> {
                val listeners = target as List<StateListener>
                val stateTracker = payload as StateTracker
                // The tracker's currentState is read again for each listener. With an empty list
                // nothing is notified.
                for (listener in listeners) {
                    listener.onStateChanged(stateTracker.currentState)
                }
                return
            }
            10 -> {
                val foregroundTask = target as ForegroundTask
                val workerWrapper2 = payload as SettableTaskFuture
                // Foreground info is requested only while the task's future is not cancelled.
                // Otherwise the wrapper is cancelled, so it is always either linked to a future or
                // cancelled.
                if (foregroundTask.future.value !is CancelledValue) {
                    workerWrapper2.setFuture(foregroundTask.worker.requestForegroundInfo())
                } else {
                    workerWrapper2.cancel(true)
                }
                return
            }
            11 -> {
                val sparseArray = target as SparseArray<*>
                var i = 0
                // The size is read once before the loop, so the loop covers indices 0 to size
                // minus 1 as they were at the start.
                val j = sparseArray.size()
                while (i < j) {
                    sparseArray.keyAt(i)
                    val trackedItem = sparseArray.valueAt(i) as TrackedItem?
                    val visibleRect = VisibilityTracker.sharedRect
                    // Each value must be a WidgetView. The callback is called with 0 once for
                    // every item visible in the shared rect, so three visible items give three
                    // calls.
                    if ((trackedItem as WidgetView).isVisibleIn(visibleRect)) {
                        (payload as VisibilityCallback).onVisibilityChanged(0)
                    }
                    i++
                }
                return
            }
            12 -> {
                val constraintTrackingWorker = target as ConstraintTrackingWorker
                val innerFuture = payload as ResultFuture
                // The check and the update happen under the worker's lock. If constraints are
                // unmet, the outer future is completed with ResultRetry. Otherwise the outer
                // future follows the payload's inner future.
                synchronized(constraintTrackingWorker.lock) {
                    if (constraintTrackingWorker.areConstraintsUnmet) {
                        val future = constraintTrackingWorker.future
                        WorkerLog.tag
                        future.set(ResultRetry())
                    } else {
                        constraintTrackingWorker.future.setFuture(innerFuture)
                    }
                }
                return
            }
            16 -> {
                val dispatchQueue = target as DispatchQueue
                val runnable = payload as Runnable
                // offer returns false when the queue cannot take another runnable. In that case
                // IllegalStateException is thrown and drainQueue is not reached; after a
                // successful offer the queue is drained at once.
                if (!dispatchQueue.queue.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                dispatchQueue.drainQueue()
                return
            }
            13 -> {
                val runtimeSelectionWidget = target as RuntimeSelectionWidget
                // The payload ArrayNode is wrapped as the new selection. The selection is stored
                // before the marked values are computed from all values and that selection.
                val selectedValues = WaveSelectedValues(payload as ArrayNode)
                runtimeSelectionWidget.selected = selectedValues
                runtimeSelectionWidget.markedValues.set(runtimeSelectionWidget.markSelected(runtimeSelectionWidget.allValues.get() as List<WaveValue>, selectedValues))
                // The follow-up step with code 18 is posted to the widget's handler, so it runs
                // later on that handler's thread instead of inside this run.
                runtimeSelectionWidget.handler.post(DispatchRunnable(runtimeSelectionWidget, 18))
                return
            }
            14 -> {
                val imageWidgetView = target as ImageWidgetView
                val widgetStyle = imageWidgetView.widgetStyle
                // The image is set only when the view already has a widget style. With a null
                // style the payload drawable is dropped.
                if (widgetStyle != null) {
                    imageWidgetView.setImage(payload as BitmapDrawable, widgetStyle)
                    return
                }
                return
            }
            15 -> {
                val imageWidgetHostImpl = target as ImageWidgetHostImpl
                val widgetViews = imageWidgetHostImpl.widgetViews
                var i2 = 0
                val j2 = widgetViews.size()
                while (i2 < j2) {
                    // Null slots in the sparse array are skipped. Every non-null view must be an
                    // ImageWidgetView and gets the same payload drawable and the host's style.
                    val widgetView = widgetViews.valueAt(i2) as WidgetView?
                    if (widgetView != null) {
                        (widgetView as ImageWidgetView).setImage(payload as BitmapDrawable, imageWidgetHostImpl.widgetStyle)
                    }
                    i2++
                }
                return
            }
            17 -> {
                val runnable = target as Runnable
                val executor = payload as SerialTaskExecutor
                // Here target is the runnable and payload the executor, the reverse of branch 23.
                // The return inside try still passes through finally, so scheduleNext runs whether
                // the runnable finishes or throws.
                try {
                    runnable.run()
                    return
                } finally {
                    executor.scheduleNext()
                }
            }
            18 -> {
                (target as ChartCellView).bindChartCell(payload as ChartCellBinding, null)
                return
            }
            19 -> {
                // The target is cast only to check its type; it is not used after this line.
                target as ProfileInstallerInitializer
                // The handler posts to the main looper, so the ContextRunnable with code 0 runs on
                // the main thread.
                val findOnBackground = HandlerFactory.createAsync(Looper.getMainLooper())
                // The random value lies between 0 and 999. After 5000 is added, the post delay is
                // between 5000 and 5999 ms; a draw of 250 gives 5250.
                val delay = Random().nextInt(Math.max(1000, 1))
                val context = payload as Context
                findOnBackground.postDelayed(ContextRunnable(context, 0), (delay + 5000).toLong())
                return
            }
            20 -> {
                (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
                return
            }
            21 -> {
                // Shows the payload string as a tooltip on the target chart.
                BaseChartView.showTooltipText(target as BaseChartView, payload as String)
                return
            }
            22 -> {
                val filterWidget = target as FilterWidget
                // With null items the whole branch is skipped, so neither the title nor the grid
                // is touched.
                if (filterWidget.items != null) {
                    val valueOfColumns = filterWidget.titleText
                    val filterGrid = payload as FilterGridView
                    val binding = filterGrid.binding
                    val titleView = binding.titleView
                    val isTitleBlank = StringUtils.isBlank(valueOfColumns)
                    val properties = filterWidget.style
                    val divider = binding.divider
                    // A blank title hides both the title and the divider.
                    if (isTitleBlank) {
                        titleView.setVisibility(View.GONE)
                        divider.setVisibility(View.GONE)
                    } else {
                        // The divider colour is changed only when the style gives a separator
                        // colour; otherwise the divider keeps its current background.
                        val dividerColor = properties.separatorColor
                        if (dividerColor != null) {
                            divider.setBackgroundColor(TileStyle.parseColorOr(-16777216, dividerColor))
                        }
                        val titleSize = properties.titleFontSize
                        // A title font size of 0 leaves the view's current text size unchanged.
                        if (titleSize != 0) {
                            titleView.setTextSize(titleSize.toFloat())
                        }
                        val titleColor = properties.titleColor
                        if (titleColor != null) {
                            titleView.setTextColor(TileStyle.parseColorOr(-16777216, titleColor))
                        }
                        val titleAlignment = properties.titleAlign
                        if (titleAlignment != null) {
                            // The alignment string is converted through
                            // AndroidGravity.safeValueOf, and its gravity value is applied to the
                            // title.
                            titleView.setGravity(AndroidGravity.safeValueOf(titleAlignment).gravity)
                        }
                        titleView.setText(valueOfColumns)
                    }
                    val list = filterWidget.items
                    var rowCount: Int
                    // Rows are computed by ceiling division: 7 items at 3 per row give (7 + 2) / 3
                    // = 3. An empty list gives 0, which is raised to 1. When itemsPerRow is 0 the
                    // division is avoided and rowCount is 1.
                    if (list != null && filterWidget.itemsPerRow != 0) {
                        val columnCount = filterWidget.itemsPerRow
                        rowCount = (list.size + columnCount - 1) / columnCount
                        if (rowCount <= 0) {
                            rowCount = 1
                        }
                    } else {
                        rowCount = 1
                    }
                    if (!properties.showAllFilters) {
                        // show only the filter whose field matches the configured one
                        for (item in filterWidget.items as List<GlobalFilterItem>) {
                            if (item.field == properties.filterField) {
                                filterItem = item
                                break
                            }
                        }
                        if (filterItem != null) {
                            // 0 and 8 are View.VISIBLE and View.GONE: the single row is shown and
                            // the grid is hidden.
                            binding.singleRowView.setVisibility(0)
                            binding.gridView.setVisibility(8)
                            val singleRowView = binding.singleRowView
                            val labelView = singleRowView.labelView
                            labelView.setText(filterItem.label)
                            val valueView = singleRowView.valueView
                            valueView.setText(filterItem.values)
                            val lockIcon = singleRowView.lockIcon
                            // The lock icon and the dropdown icon are never shown together. A
                            // locked item shows only the lock; an unlocked item shows only the
                            // dropdown.
                            lockIcon.setVisibility(if (filterItem.isLocked) 0 else 8)
                            val dropdownIcon = singleRowView.dropdownIcon
                            dropdownIcon.setVisibility(if (!filterItem.isLocked) 0 else 8)
                            val labelColor = properties.propertyColor
                            // The label colour and the tint of both icons all come from
                            // propertyColor, and they are applied only when it is set. Both icons
                            // use SRC_ATOP, so the tint replaces the icon colour while its shape
                            // is kept.
                            if (labelColor != null) {
                                labelView.setTextColor(TileStyle.parseColorOr(-16777216, labelColor))
                                val iconColor = TileStyle.parseColorOr(-16777216, properties.propertyColor)
                                val mode = PorterDuff.Mode.SRC_ATOP
                                lockIcon.setColorFilter(iconColor, mode)
                                dropdownIcon.setColorFilter(TileStyle.parseColorOr(-16777216, properties.propertyColor), mode)
                            }
                            // The value text colour is changed only when the style gives one;
                            // otherwise the value view keeps its current colour.
                            val valueColor = properties.valueColor
                            if (valueColor != null) {
                                valueView.setTextColor(TileStyle.parseColorOr(-16777216, valueColor))
                            }
                            // Clicking the row sends code 11 together with the dashboard host and
                            // the chosen item.
                            singleRowView.setOnClickListener(WidgetClickListener(11, filterWidget.dashboardHost, filterItem))
                        }
                        return
                    }
                    // When all filters are shown, the grid receives every item together with the
                    // computed row count and the per-row count.
                    filterGrid.showItems(filterWidget.items, properties, filterWidget.dashboardHost, filterWidget.itemsPerRow, rowCount)
                    return
                }
                return
            }
            23 -> {
                val runnable = payload as Runnable
                val executor = target as SerialTaskExecutor
                // Same work as branch 17 with target and payload swapped. finally makes sure
                // scheduleNext runs even if the runnable throws, so the serial executor moves on
                // to its next task.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
                return
            }
            24 -> {
                // Clears the payload's cached entries through the holder.
                ResourceCacheCleaner.clear(target as ResourceCacheHolder, payload as LongSparseArray<*>)
                return
            }
            25 -> {
                val listWidget = target as ListWidget
                val widgetViews = listWidget.widgetViews
                var i3 = 0
                val j3 = widgetViews.size()
                while (i3 < j3) {
                    // Null slots are skipped. The selection mode flags are read again for every
                    // view.
                    val widgetView = widgetViews.valueAt(i3) as WidgetView?
                    if (widgetView != null) {
                        val listWidgetView = widgetView as ListWidgetView
                        val isMultiSelect = listWidget.selectMode.isMultiSelect
                        val isSelectionRequired = listWidget.selectMode.isSelectionRequired
                        // Only views of type FLEX_WIDGET_THREE_PLUS_ROWS receive the payload
                        // values, and their binding must be non-null because of the !!. Views of
                        // other types are left unchanged.
                        if (listWidgetView.type == FlexWidgetType.FLEX_WIDGET_THREE_PLUS_ROWS) {
                            listWidgetView.threePlusRowsBinding!!.listSelector.setValues(payload as List<WaveValue>, listWidgetView, isMultiSelect, isSelectionRequired)
                        }
                    }
                    i3++
                }
                return
            }
            26 -> {
                (target as FontCallbackHandler).onTypefaceLoaded(payload as Typeface)
                return
            }
            27 -> {
                val dashboardFragment = target as DashboardFragment
                val dashboardController = dashboardFragment.presenter
                // Nothing is done when there is no presenter or the fragment's state is already
                // saved, so no UI or fragment changes happen after state saving.
                if (dashboardController == null || dashboardFragment.isStateSaved) {
                    return
                }
                val subtitleView = if (dashboardFragment.toolbarBinding != null) dashboardFragment.toolbarBinding!!.subtitleView else null
                var dashboardData = payload as DashboardData
                // The asset must be non-null here because of the !!. The subtitle is set only when
                // a toolbar binding exists.
                subtitleView?.setText(dashboardData.dashboardBundle.asset!!.label)
                dashboardFragment.showProgressDialog()
                val lazy = lazyOf(dashboardFragment.filterViewModel)
                // If a saved view is currently selected, it replaces the payload's saved view
                // while the bundle is kept. The renderer, the SavedViewModel load and the toolbar
                // text further down all use this replaced data.
                val event = (lazy.value as SavedViewModel).getSelectedSavedView().d() as Event<*>?
                val savedViewState = if (event != null) event.content as SavedViewState? else null
                if (savedViewState != null) {
                    dashboardData = DashboardData(dashboardData.dashboardBundle, savedViewState.savedView)
                }
                // A null fragment on the controller skips the whole loading and rendering block,
                // but the view-model and toolbar steps after it still run.
                val fragment = dashboardController.fragment
                if (fragment != null) {
                    val dashboardBundle = dashboardData.dashboardBundle
                    var perfLogger = dashboardController.perfLogger
                    // An existing logger closes the bundle API call and marks all API calls
                    // finished. Otherwise a new logger is stored on the controller, so the
                    // renderer built below shares it.
                    if (perfLogger != null) {
                        perfLogger.endApiCall("dashboards/bundle")
                        perfLogger.onAllApiFinished()
                    } else {
                        perfLogger = PerfLogger()
                        dashboardController.perfLogger = perfLogger
                    }
                    val savedView = dashboardData.savedView
                    // An empty dashboardId is filled from the saved view's pageId. It stays the
                    // empty string when there is no saved view or no page id.
                    if (dashboardController.dashboardId.length == 0) {
                        val pageId = if (savedView != null) savedView.pageId else null
                        dashboardController.dashboardId = pageId ?: ""
                    }
                    val dashboard = dashboardBundle.asset
                    dashboardController.dashboard = dashboard
                    // The dashboard's name is used first, then its id. The name is null only when
                    // both are missing; that null is stored in the summary and passed to the page
                    // marker.
                    val pageName = dashboard?.name ?: dashboardController.dashboard?.id
                    dashboardController.dashboardSummary.dashboardName = pageName
                    perfLogger.setPageMarker(PageMarker(4, pageName, "Dashboard"))
                    val inaccessible = DashboardUtil.getInaccessibleDatasets(dashboardBundle)
                    val context = dashboardController.context
                    // When some datasets are inaccessible, a message listing them is shown, the
                    // progress dialog is hidden and the refresh and info items are enabled again.
                    // No renderer is created in this case.
                    if (inaccessible.isNotEmpty()) {
                        val message = context.getString(2131952534, inaccessible)
                        MessageHelper.showMessage(fragment, message, 2)
                        fragment.hideProgressDialog()
                        val refreshMenuItem = fragment.refreshMenuItem
                        if (refreshMenuItem != null) {
                            refreshMenuItem.isEnabled = true
                        }
                        val infoMenuItem = fragment.infoMenuItem
                        if (infoMenuItem != null) {
                            infoMenuItem.isEnabled = true
                        }
                    } else {
                        val assetFolderId = dashboardController.dashboard?.folder?.id ?: ""
                        val shareChecker = AnalyticsSdk.instance.getShareChecker()
                        val assetSharingUrl = dashboardController.dashboard?.assetSharingUrl
                        // Missing sharing URL or folder id are passed as empty strings. When
                        // sharing is allowed, the options menu is invalidated so it is rebuilt
                        // with sharing enabled.
                        if (shareChecker.isShareAllowed(context, assetSharingUrl ?: "", assetFolderId)) {
                            fragment.isShareEnabled = true
                            val activity = fragment.activity
                            if (activity != null) {
                                activity.invalidateOptionsMenu()
                            }
                        }
                        val previousRenderer = dashboardController.renderer
                        // The previous renderer's load job is cancelled and each of its widget
                        // bindings is reset, and widgetStepToIncrement is cleared, before a new
                        // renderer replaces it. Without a previous renderer the clear does not
                        // happen.
                        if (previousRenderer != null) {
                            previousRenderer.loadJob?.cancel(null)
                            for (widgetBinding in previousRenderer.widgetRegistry.widgets as List<WidgetBinding>) {
                                widgetBinding.reset()
                            }
                            widgetStepToIncrement.clear()
                        }
                        val sessionId = fragment.getSessionInfo().getSessionId()
                        val dashboardSummary = dashboardController.dashboardSummary
                        val dashboardRenderer = DashboardRenderer(dashboardController, dashboardBundle, sessionId, savedView, dashboardSummary, perfLogger)
                        // The new renderer is stored before the context is built, so it is the
                        // renderer read back just below.
                        dashboardController.renderer = dashboardRenderer
                        val widgetActionHandler = fragment.widgetActionHandler
                        val dashboardContext: B_2?
                        if (widgetActionHandler != null) {
                            val metadataBundle = dashboardRenderer.metadataBundle
                            dashboardContext = B_2()
                            dashboardContext.i = ClickHandler(dashboardContext)
                            dashboardContext.d = Handler(AnalyticsSdk.getContext().mainLooper)
                            dashboardContext.e = widgetActionHandler
                            dashboardContext.f = dashboardController
                            dashboardContext.b = Collections.emptyList<Any>()
                            dashboardContext.a = dashboardContext.b
                            dashboardContext.g = metadataBundle
                        } else {
                            dashboardContext = null
                        }
                        dashboardController.dashboardContext = dashboardContext
                        val currentRenderer = dashboardController.renderer
                        if (currentRenderer != null) {
                            // The container's measured size is used. A recreated view gets its kept page
                            // data before its first measure (0 x 0 then): the start waits for the layout
                            // of the flipper, which measures the container, shown or not.
                            val container = fragment.getDashboardContainer()
                            // start reads the measured size when it is called, not when it is
                            // defined, so a deferred call sees the size after layout.
                            fun start() = currentRenderer.start(container.measuredWidth, container.measuredHeight, dashboardController.dashboardId)
                            if (container.measuredHeight > 0) start() else fragment.viewFlipper.doOnLayout { start() }
                        }
                    }
                }
                // The asset is passed to the ValleLio view model before its apps, selected app and
                // load error are each bound to the view lifecycle owner with a
                // DashboardEventHandler of code 4, 5 or 6.
                dashboardFragment.getValleLioViewModel().setDashboard(dashboardData.dashboardBundle.asset)
                dashboardFragment.getValleLioViewModel().getApps().e(dashboardFragment.viewLifecycleOwner, ObserverFunctionAdapter(11, DashboardEventHandler(dashboardFragment, 4)))
                dashboardFragment.getValleLioViewModel().getSelectedApp().e(dashboardFragment.viewLifecycleOwner, ObserverFunctionAdapter(11, DashboardEventHandler(dashboardFragment, 5)))
                dashboardFragment.getValleLioViewModel().getLoadError().e(dashboardFragment.viewLifecycleOwner, ObserverFunctionAdapter(11, DashboardEventHandler(dashboardFragment, 6)))
                val toolbarBinding = dashboardFragment.toolbarBinding
                if (toolbarBinding != null) {
                    // The dropdown is shown, and the title container gets a ClickDispatcher with
                    // code 29 around handler code 0, only when ValleLio is enabled. Otherwise the
                    // dropdown is hidden and the click listener is cleared with null.
                    toolbarBinding.valleLioDropdown.setVisibility(if (dashboardFragment.getValleLioViewModel().isValleLioEnabled()) 0 else 8)
                    val forceEditMode = if (dashboardFragment.getValleLioViewModel().isValleLioEnabled()) {
                        DashboardEventHandler(dashboardFragment, 0)
                    } else null
                    toolbarBinding.titleContainer.setOnClickListener(if (forceEditMode != null) ClickDispatcher(forceEditMode, 29) else null)
                }
                (lazy.value as SavedViewModel).load(dashboardData.dashboardBundle.asset, dashboardData.savedView)
                (lazy.value as SavedViewModel).getSelectedSavedView().e(dashboardFragment.viewLifecycleOwner, ObserverFunctionAdapter(11, DashboardEventHandler(dashboardFragment, 1)))
                (lazy.value as SavedViewModel).getWelbeFen().e(dashboardFragment.viewLifecycleOwner, ObserverFunctionAdapter(11, DashboardEventHandler(dashboardFragment, 2)))
                // Without a saved view the toolbar title is hidden; if there is no toolbar
                // binding, view stays null and nothing changes. With a saved view its label
                // becomes the toolbar text.
                if (dashboardData.savedView == null) {
                    val currentToolbarBinding = dashboardFragment.toolbarBinding
                    if (currentToolbarBinding != null) {
                        view = currentToolbarBinding.titleView
                    }
                    view?.setVisibility(8)
                } else {
                    dashboardFragment.setToolbarText(dashboardData.savedView!!.label)
                }
                return
            }
            28 -> {
                val tableWidget = target as TableWidget
                // Only the view for the current page is updated; if there is no view for that
                // page, the branch does nothing.
                val tableWidgetView = tableWidget.widgetViews.get(tableWidget.currentPage) as TableWidgetView?
                if (tableWidgetView != null) {
                    val tableWidgetBase = payload as TableWidgetBase
                    // The view's width can be used only after layout has happened and while no new
                    // layout is pending. Otherwise a layout change listener is attached to run the
                    // same work later with the same table data.
                    if (tableWidgetView.isLaidOut() && !tableWidgetView.isLayoutRequested()) {
                        val tableComponent = tableWidget.parentWidget
                        // Without a parent widget, the marker uses this table's page, 0 and a null
                        // key. With a parent, it uses the parent's page, this table's page and the
                        // widget key.
                        if (tableComponent == null) {
                            val selectVisualizationPresenter = tableWidget.widgetListener
                            selectVisualizationPresenter?.showMarker(tableWidget.widgetId, tableWidget.currentPage, 0, null)
                        } else {
                            val selectVisualizationPresenter2 = tableWidget.widgetListener
                            if (selectVisualizationPresenter2 != null) {
                                selectVisualizationPresenter2.showMarker(tableWidget.widgetId, tableComponent.currentPage, tableWidget.currentPage, tableWidget.getWidgetKey())
                            }
                        }
                        val selectedIndex = tableWidget.currentPage
                        val widgetStyleDefinition = tableWidget.widgetStyles.get(selectedIndex) as WidgetStyleDefinition?
                        val widgetStyleDefinition2 = if (widgetStyleDefinition != null) widgetStyleDefinition.getBorderWidth() else 0
                        val viewWidth = android.support.v4.media.session.a_2.D(tableWidgetView.getWidth())
                        val publisher = tableWidget.publisher
                        if (publisher != null) {
                            val runtimeWidgetDefinition = publisher.getRuntimeWidgetDefinition()
                            if (runtimeWidgetDefinition != null) {
                                param = TableWidgetParameters(runtimeWidgetDefinition.values)
                            }
                        }
                        // The width passed on is the a_2.D value of the view width, minus the
                        // style border, minus twice the table border width, which is 1 by default.
                        // For example, 400 - 2 - 1 * 2 gives 396.
                        val runtimeWidgetDefinition2 = viewWidth - widgetStyleDefinition2 - (param?.tableBorderWidth ?: 1) * 2
                        // The sink receives the computed width, the table data, the widget and its
                        // view, and it is run on the JS root context through V8Runtime.
                        V8Runtime.executeBlock(JSRuntime.getRootContext(), DefaultSink(runtimeWidgetDefinition2, tableWidgetBase, tableWidget, tableWidgetView))
                        return
                    } else {
                        tableWidgetView.addOnLayoutChangeListener(TableLayoutChangeListener(tableWidget, tableWidgetView, tableWidgetBase))
                        return
                    }
                } else {
                    return
                }
            }
            else -> {
                val queueState = (target as QueueHost).state
                // The pending queue is created the first time it is needed; later calls reuse it,
                // and items are added in the order these tasks run.
                if (queueState.pending == null) {
                    queueState.pending = PendingQueue()
                }
                queueState.pending.enqueue(payload as QueueItem)
                return
            }
        }
    }
}
