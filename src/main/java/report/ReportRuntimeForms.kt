package report

import android.content.SharedPreferences
import app.analytics.ReportSummary
import app.analytics.TimedWidget
import app.page.Page
import app.scripting.JsValue
import app.scripting.V8Runtime
import app.settings2.FeedbackPrefs
import com.salesforce.easdk.impl.analytic.perf.PerfData
import com.salesforce.easdk.impl.analytic.perf.PerfLogger
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeMobileDelegate
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeStepConnector
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.util.EventNotifier
import com.salesforce.easdk.impl.util.PageEvent

/** The loading state: the spinner shows until the report is loaded. */
typealias Loading = app.filter2.ReportEmptyState

/** Sets each pair as a global of the root context. */
fun V8Runtime.setGlobals(vararg globals: Pair<String, Any?>) = setProperties(*globals)

/** Removes the named globals again. */
fun V8Runtime.removeGlobals(vararg names: String) = removeKeys(*names)

/** Runs [script] in this context and gives its result. */
fun V8Runtime.evaluate(script: String): JsValue = resolve(script)

/** The keys of [value] when it is a live object, else null. */
fun V8Runtime.getKeys(value: JsValue): Set<String>? = value.asV8Object()?.keys?.toSet()

/** This value when it is a live object, else null. */
fun JsValue.asObjectOrNull(): JsValue? = if (asV8Object() != null) this else null

/** The perf listener that ReportViewModel registers with the mobile delegate. */
typealias QueryPerfListener = app.filter2.QueryPerfListener

/** The delegate's query listener, under the property name ReportViewModel sets it by. */
var JSRuntimeMobileDelegate.queryListener: JSRuntimeMobileDelegate.QueryListener?
    get() = mQueryListener
    set(value) = setQueryListener(value)

/** The feedback preferences, under the name ReportViewModel reads them by. */
val FeedbackPrefs.prefs: SharedPreferences get() = preferences

/** Stops the first timer at the page reached so far. */
fun TimedWidget.stopFirstTimer() = stopFirstTimer(pageIndex)

/** Set once the report is described (updateReport); cleared after the summary is logged. */
var ReportSummary.shouldLog: Boolean
    get() = reported
    set(value) { reported = value }

/** The page the summary is logged against. */
val ReportSummary.metrics: Page? get() = target

/** The render is done: stops the render (second) timer. */
fun TimedWidget.markRendered() = stopSecondTimer()

/** Tells the observers of [type]. */
fun EventNotifier.onEvent(type: PageEvent) = notifyEvent(type)

/** The data the logger has recorded. */
fun PerfLogger.getPerfData(): PerfData = perfData

/** Removes the asset from the favorites when it is one, else adds it. */
suspend fun FavoritesRepo.toggleFavorite(assetId: String) =
    if (isFavorite(assetId)) removeFavorite(assetId) else addFavorite(assetId)

/** The publisher's step connector, under the property name the report view models read it by. */
val JSRuntimeWidgetPublisher.stepConnector: JSRuntimeStepConnector get() = getStepConnector()

/** The table's columns in the order it shows them, as a link tap indexes them. */
val pivot.table.TableWidgetBase.columns: List<com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn>
    get() = sortedColumns

/** The table's records in the order it shows them, as a link tap indexes them. */
val pivot.table.TableWidgetBase.rows: com.fasterxml.jackson.databind.node.ArrayNode get() = filteredRecords
