package report

import android.content.SharedPreferences
import app.analytics.ReportSummary
import app.analytics.TimedWidget
import app.page.Page
import app.scripting.JsValue
import app.scripting.V8Runtime
import app.settings2.FeedbackPrefs
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeMobileDelegate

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
