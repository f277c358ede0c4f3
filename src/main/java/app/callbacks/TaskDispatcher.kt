/*
 * Serves many unrelated callback interfaces from one class by casting target and argument to
 * whatever each callback expects, so a wrong pairing of type, target and argument fails with
 * ClassCastException only when the callback fires. Where one interface method covers several
 * cases, taskType picks the branch. The cases cover loading, deleting and counting dropped events
 * in the event store, creating components and version values, navigation and refresh, runtime
 * results and chart selection, and chart resizing and date selector binding. Apart from the three
 * constructor values, no state is kept, so each instance is built for exactly one callback use.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import android.util.SparseBooleanArray
import android.view.MenuItem
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.customview.widget.Openable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import androidx.core.os.CancellationSignal.OnCancelListener
import app.action.ChartCellView
import app.action.ChartWidget
import app.action.ChartTask
import app.chartwidget.SelectionUpdateTask
import androidx.collection.ArrayMap
import com.google.firebase.components.ComponentContainer
import com.salesforce.androidsdk.app.q_2
import app.dashboard3.DashboardController
import app.datefilter.DateSelectorArgs
import app.date.widget.DateSelectorClickListener
import app.date.widget.DateSelectorView
import app.date.widget.DateSelectorWidget
import app.eventstore.EventStore
import app.eventstore.MetadataEntry
import app.eventstore.StoreFunction
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent as StoredEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import app.jsbridge.DelegateResultHandler
import app.jsbridge.ExplorerResultHandler
import app.scripting.V8Runtime
import scripting.MeasureValuePresenter
import versioning.LibraryVersion
import app.messaging.IntentTaskService
import app.messaging.TokenRequestCache
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason
import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
import com.google.android.datatransport.Priority as DeliveryPriority
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.transition.RunningTransition
import com.google.android.datatransport.runtime.TransportContext as TransportTarget
import app.upload.EventUploader
import app.versioning.VersionExtractor
import com.fasterxml.jackson.databind.node.ArrayNode
import com.google.android.material.navigation.NavigationView
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsExplorerRuntimeEngine
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeMobileDelegate
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.DateRuntimeHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDateRange
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.isAllSelected
import com.salesforce.easdk.impl.data.SelectMode
import com.salesforce.easdk.impl.ui.data.DateFilterOperator
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues
import com.salesforce.easdk.impl.ui.data.WaveSelectedValuesUtil
import com.salesforce.easdk.impl.ui.date.DateSelectorFragment
import com.salesforce.easdk.impl.ui.home.view.AnalyticsHomeFragment
import com.salesforce.easdk.impl.util.ViewCallback

/**
 * taskType is read only by execute(), create(), execute(runtime) and onView(); every other
 * callback reads target and argument the same way whatever the type.
 */
class TaskDispatcher(
  val taskType: Int,
  val target: Any,
  val argument: Any
) : OnCancelListener,
  OnCompleteListener<Any?>,
  Continuation<Any?, Any>,
  ComponentFactory<Any?>,
  OnNavigationItemSelectedListener,
  MeasureValuePresenter,
  ViewCallback,
  CriticalSection<Any?>,
  StoreFunction,
  OnRefreshListener {

  /**
   * Removes the finished request's key from the cache's pending map while holding the cache's
   * lock, then passes the same task on unchanged so later continuations see the original result.
   */
  override fun then(task: Task<Any?>): Any {
    val requestCache = target as TokenRequestCache
    val key = argument as String
    synchronized(requestCache) {
      (requestCache.pendingRequests as ArrayMap<*, *>).remove(key)
      return task
    }
  }

  /**
   * The transition is cancelled before the Runnable runs, so the Runnable sees it already
   * cancelled.
   */
  override fun onCancel() {
    (target as RunningTransition).cancel()
    (argument as Runnable).run()
  }

  /**
   * Type 8 deletes the events whose ids are in argument; any other type records each map entry's
   * count as dropped events with the INVALID_PAYLOD reason under the entry's key. Both branches
   * return null.
   */
  override fun execute(): Any? = when (taskType) {
    8 -> {
      val eventStore = (target as EventUploader).eventStore as EventStore
      val eventIds = argument as Iterable<Long>
      // The delete runs only when at least one id is given, so an empty iterable issues no
      // statement.
      if (eventIds.iterator().hasNext()) {
        //language=RoomSql
        eventStore.database.compileStatement("DELETE FROM events WHERE _id in ${EventStore.generateInPlaceholder(eventIds)}").execute()
      }
      null
    }
    else -> {
      val uploader = target as EventUploader
      (argument as HashMap<String, Int>).forEach {
        (uploader.metricsCounter as EventStore).recordDroppedEvent(it.value.toLong(), DropReason.INVALID_PAYLOD, it.key)
      }
      null
    }
  }

  override fun create(container: ComponentContainer): Any? = when (taskType) {
    3 -> {
      val context = container.get(Context::class.java) as Context
      LibraryVersion(
        target as String,
        when ((argument as VersionExtractor).extractorType) {
          // The extractor type picks the value: 20 gives the target SDK, 21 the min SDK, 22 a form
          // factor, and any other the installer package; missing application info gives an empty
          // string.
          20 -> context.applicationInfo?.targetSdkVersion?.toString() ?: ""
          21 -> context.applicationInfo?.minSdkVersion?.toString() ?: ""
          22 -> {
            val packageManager = context.packageManager
            // Features are checked in this order, so a device reporting both television and watch
            // gives tv; when none matches, the value is an empty string.
            when {
              packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
              packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
              packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
              packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
              else -> ""
            }
          }
          else -> {
            val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
            // getInstallerPackageName returns null when no installer is recorded for the package,
            // giving an empty string. Spaces and slashes become underscores, as in every reported
            // version value.
            installerPackageName?.replace(' ', '_')?.replace('/', '_') ?: ""
          }
        }
      )
    }
    else -> {
      // Other types create the registered component inside a trace section named by target; the
      // finally block ends the section even when the factory throws, keeping begin and end paired.
      val sectionName = target as String
      val registration = argument as Component<*>
      try {
        Trace.beginSection(sectionName)
        registration.factory.create(container)
      } finally {
        Trace.endSection()
      }
    }
  }

  /**
   * Loads one upload batch for the transport target in argument and attaches each event's stored
   * metadata before returning the list.
   */
  override fun apply(input: Any): Any = (target as EventStore).run {
    val database = input as SQLiteDatabase
    val storeConfig = config
    val initialFetchLimit = storeConfig.loadBatchSize
    val transportTarget = argument as TransportTarget
    // The requested priority is loaded first, up to the full batch size.
    val events = loadEvents(database, transportTarget, initialFetchLimit)
    // Fill the remaining batch with events of the other priorities
    for (priority in DeliveryPriority.values()) {
      if (priority != transportTarget.priority) {
        val eventCount = events.size
        // Example: with a batch size of 200 and 150 events already loaded, the next priority gets
        // a limit of 50; once the batch is full, the loop stops without querying more priorities.
        val fetchLimit = storeConfig.loadBatchSize - eventCount
        if (fetchLimit <= 0) break
        val targetBuilder = TransportTarget.builder()
        targetBuilder.setBackendName(transportTarget.backendName)
        if (priority == null) throw NullPointerException("Null priority")
        targetBuilder.setPriority(priority)
        targetBuilder.setExtras(transportTarget.extras)
        events.addAll(loadEvents(database, targetBuilder.build(), fetchLimit))
      }
    }
    val metadata = HashMap<Long, MutableSet<MetadataEntry>>()
    // Builds a selection such as event_id IN (4,7,9) from the loaded ids, with a comma between
    // entries but none after the last.
    val eventIds = StringBuilder("event_id IN (")
    for (eventIndex in 0 until events.size) {
      eventIds.append(events[eventIndex].id)
      if (eventIndex < events.size - 1) eventIds.append(',')
    }
    eventIds.append(')')
    database.query(
      "event_metadata",
      arrayOf("event_id", "name", "value"),
      "$eventIds",
      null,
      null,
      null,
      null
    ).use { cursor ->
      while (cursor.moveToNext()) {
        // Groups metadata rows by event id, so each set collects every name and value stored for
        // that event.
        metadata.getOrPut(cursor.getLong(0)) { HashSet() }.add(
          MetadataEntry(
            cursor.getString(1),
            cursor.getString(2)
          )
        )
      }
    }
    // Events without metadata keep their original object; each of the rest is replaced in place,
    // through the iterator's set, by a copy rebuilt with its metadata and the same id and
    // transport context.
    events.listIterator().run {
      while (hasNext()) {
        val event = next()
        if (!metadata.containsKey(event.id)) continue
        val eventBuilder = event.event.toBuilder()
        metadata[event.id]!!.forEach { eventBuilder.addMetadata(it.key, it.value) }
        set(StoredEvent.create(event.id, event.transportContext, eventBuilder.build()))
      }
    }
    events
  }

  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    // A handled selection closes the drawer that holds the navigation view.
    val handled = NavigationUI.onNavDestinationSelected(item, target as NavController)
    // The safe cast yields null when the parent is not Openable, and then nothing is closed.
    if (handled) ((argument as NavigationView).parent as? Openable)?.close()
    return handled
  }

  /**
   * Asks the home view model to refresh, then clears the swipe indicator right after refresh()
   * returns.
   */
  override fun onRefresh() {
    (target as AnalyticsHomeFragment).getViewModel().refresh()
    (argument as SwipeRefreshLayout).isRefreshing = false
  }

  /**
   * Finishes the argument intent on the service whenever the task completes, whether it succeeded
   * or failed.
   */
  override fun onComplete(task: Task<Any?>) {
    (target as IntentTaskService).finishIntent(argument as Intent)
  }

  override fun execute(runtime: V8Runtime) {
    when (taskType) {
      // Type 6 turns the selected rows in argument into selection values for the widget's
      // groupings; nothing happens when the widget has no publisher or the new selection equals
      // the current one.
      6 -> {
        val widget = target as ChartWidget
        val publisher = widget.publisher
        if (publisher != null) {
          val selectionFields = widget.getGroupings()
          val newDateVersion = publisher.isNewDateVersion
          val multipleRecordValues = WaveSelectedValuesUtil.getMultipleRecordValues(
            argument as ArrayNode,
            selectionFields,
            newDateVersion
          )
          val values = WaveSelectedValues(multipleRecordValues)
          if (values != widget.selectedValues) {
            widget.applySelection(values)
            // The dashboard hears of the change only when the select mode is not none and a
            // listener is set.
            if (SelectMode.none != widget.selectMode) {
              val widgetListener = widget.widgetListener
              if (widgetListener != null) {
                (widgetListener as DashboardController).onSelectionChanged(
                  widget.widgetName,
                  widget.selectedValues,
                  widget.buildQuery()
                )
              }
            }
            val selectionListener = widget.selectionListener
            val handler = widget.handler
            if (selectionListener != null) {
              // The posted update carries 0 when no items are selected and 1 otherwise.
              if ((widget.selectedItems.get() as SparseBooleanArray).size() == 0) {
                handler.post(SelectionUpdateTask(widget.selectionListener!!, 0))
              } else {
                handler.post(SelectionUpdateTask(widget.selectionListener!!, 1))
              }
            }
            // ChartTask(widget, 1) is posted only when auto scroll is not suppressed and the cell
            // at viewIndex is selected.
            if (!widget.suppressAutoScroll &&
              (widget.widgetViews.get(widget.viewIndex) as ChartCellView).isSelected
            ) {
              handler.post(ChartTask(widget, 1))
            }
          }
        }
      }
      // Types 10 and 11, and any other type, hand the runtime result to the explorer engine, the
      // mobile delegate or the widget publisher handler.
      10 -> JSInsightsExplorerRuntimeEngine.onExplorerResult(
        target as String,
        argument as ExplorerResultHandler,
        runtime
      )
      11 -> JSRuntimeMobileDelegate.onDelegateResult(
        target as JSRuntimeMobileDelegate,
        argument as DelegateResultHandler,
        runtime
      )
      else -> JSRuntimeWidgetPublisher.onPublishResult(
        target as JSRuntimeWidgetPublisher,
        argument as JSRuntimeWidgetPublisher.Callback,
        runtime
      )
    }
  }

  /** The form that the date selector widget calls for each of its views. */
  fun dispatch(view: View) = onView(view)

  override fun onView(view: View) {
    when (taskType) {
      // Type 7 resizes target's chart view from the given view's width and height.
      7 -> {
        val chartView = (target as ChartCellView).chartView
        val width = view.width
        val pageView = argument as ChartCellView
        val scaledWidth = android.support.v4.media.session.a_2.B(pageView.context, width)
        val height = view.height
        chartView.resize(scaledWidth, android.support.v4.media.session.a_2.B(pageView.context, height))
      }
      else -> (target as DateSelectorWidget).run {
        // Other types bind the date selector for target's widget, but only when that view is still
        // found under the dashboard's current root and a child fragment manager exists; otherwise
        // nothing changes, including lastClickedDateSelector.
        val dateSelectorView = (view as DateSelectorView)
        val dashboardController = dashboardHost as DashboardController

        // Before performing any operation with date selector, check if it's still in the view
        // hierarchy.
        val views = dashboardController.fragment?.dashboardPageView?.getCurrentRootView()
        val fragmentManager = dashboardController.getChildFragmentManager()
        if (views != null && fragmentManager != null &&
          views.findViewById<View>(dateSelectorView.getDateSelectorId()) != null
        ) {
          val dateText = dateTextColor
          val dateDeselected = dateDeselectedColor

          val widgetDateProperty = argument as DateSelectorArgs
          // When both absolute limits are 0, the view is left as it is; any non-zero limit rebinds
          // it.
          if (!(widgetDateProperty.absoluteFromLimit == 0L && widgetDateProperty.absoluteToLimit == 0L)) {
            val contentView = dateSelectorView.getContentView()
            // Hide any old date selector view
            for (i in 0 until contentView.childCount) {
              // Every child is hidden first so only the control for the current layout mode shows;
              // a layout mode other than 0, 1 or 2 leaves them all hidden.
              contentView.getChildAt(i).visibility = View.GONE
            }

            val localizedLabel = widgetDateProperty.dateTitle
            val dateRange =
              DateRuntimeHelper.convertToDateRange(widgetDateProperty.defaultDateRange, widgetDateProperty.operator!!)
            val dateFilterOperator = widgetDateProperty.operator!!
            val isAllDeselected = widgetDateProperty.isAllSelected()

            when (dateSelectorView.layoutMode) {
              0, 1 -> {
                // Label precedence: all selected shows the All string, IsNull and IsNotNull show
                // the operator label, and otherwise the localized range shows, or an empty string
                // when no range converts.
                val labelText = if (isAllDeselected) {
                  view.context.getString(R.string.date_selector_all)
                } else if (dateFilterOperator == DateFilterOperator.IsNull || dateFilterOperator == DateFilterOperator.IsNotNull) {
                  dateFilterOperator.label
                } else {
                  dateRange?.toLocalizedString ?: ""
                }

                val listener =
                  DateSelectorClickListener(widgetDateProperty, dateRange, dateFilterOperator, fragmentManager)

                // Mode 0 shows the button and mode 1 the dropdown; both get the same label, colors
                // and click listener.
                if (dateSelectorView.layoutMode == 0) {
                  dateSelectorView.binding.dateButton.visibility = View.VISIBLE
                  dateSelectorView.binding.dateButton.bind(
                    localizedLabel,
                    labelText,
                    dateText,
                    dateDeselected,
                    listener
                  )
                } else {
                  dateSelectorView.binding.dateDropdown.visibility = View.VISIBLE
                  dateSelectorView.binding.dateDropdown.bind(
                    localizedLabel,
                    labelText,
                    dateText,
                    dateDeselected,
                    listener
                  )
                }
              }
              // Mode 2 shows the inline container, titled with the widget's date title.
              2 -> {
                dateSelectorView.binding.dateSelectorContainer.visibility = View.VISIBLE

                dateSelectorView.binding.dateSelectorTitle.run {
                  text = localizedLabel
                  setTextColor(dateText)
                }

                val tag = dateSelectorView.getDateSelectorId()
                // An existing fragment under the selector id is updated in place; otherwise a new
                // one is added there and no range is set on it here.
                val fragment = fragmentManager.findFragmentById(tag) as? DateSelectorFragment
                if (fragment != null) {
                  // selectAllDates runs before the range is set, so a range of either type is
                  // applied after it; other range types set nothing.
                  if (isAllDeselected)
                    fragment.viewModel.selectAllDates()
                  when (dateRange) {
                    is JSRuntimeDateRange -> fragment.viewModel
                      .setDateRange(dateRange, dateFilterOperator, null)
                    is JSRuntimeRelativeDateRange -> fragment.viewModel.setRelativeDateRange(dateRange)
                  }

                  // The pager jumps to the computed page without animation.
                  fragment.binding.pager.setCurrentItem(
                    q_2.j(fragment.args, dateRange, dateFilterOperator),
                    false
                  )
                } else {
                  fragmentManager.beginTransaction()
                    .add(tag, q_2.n(widgetDateProperty))
                    .commit()
                }
              }
            }
          }

          // This is recorded whenever the attachment check passes, even when the limits check
          // skipped the binding.
          lastClickedDateSelector = dateSelectorView
        }
      }
    }
  }
}
