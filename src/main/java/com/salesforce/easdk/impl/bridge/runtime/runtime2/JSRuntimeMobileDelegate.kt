/*
 * Bridges calls from the JavaScript runtime (the @JsExported methods) to native services, through
 * one shared instance. describeSObject calls WaveClient and sends the result back through JS
 * callbacks. getAppUser builds a user profile map and caches it until reset, and getLabel caches
 * localized strings. makeRequest turns a path and params into an ajax request and runs it on a
 * fixed thread pool. postLogs parses JS log objects as JSON and adds them to the application's
 * runtime log store.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import analytics.RuntimeLogSession
import android.support.v4.media.session.a_2
import android.util.ArrayMap
import app.bridge2.JsValueConverter
import com.salesforce.easdk.impl.bridge.runtime.WaveUtils
import com.salesforce.easdk.impl.bridge.runtime.runtime2.ajax.JSRuntimeAjaxRequestFactory
import com.salesforce.easdk.impl.bridge.runtime.runtime2.ajax.JSRuntimeAjaxRequestRunnable
import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.wave.WaveApplication
import java.util.Collections
import java.util.TimeZone
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject
import app.scripting.JsExported
import app.scripting.JsValue
import app.scripting.V8Runtime
import sdk.bootstrap.AnalyticsSdk

class JSRuntimeMobileDelegate {
    /**
     * Fixed pool of eight threads: every supported makeRequest runnable runs here, and requests
     * beyond eight wait in the pool's queue.
     */
    private val mQueryExecutorService = Executors.newFixedThreadPool(THREAD_POOL_THREAD_COUNT)
    @JvmField
    val mAppUser: MutableMap<String, Any> = ArrayMap<String, Any>(10)
    /**
     * Cache keyed by the sanitized label key; null lookups are stored too, so containsKey stops a
     * missing label from being looked up again.
     */
    private val mLocalizedStrings = ArrayMap<String, String>()
    /**
     * Read when makeRequest builds each runnable, so a listener set later does not reach requests
     * that are already queued.
     */
    var mQueryListener: QueryListener? = null

    companion object {
        @JvmField
        val instance = JSRuntimeMobileDelegate()

        @JvmStatic
        fun getInstance(): JSRuntimeMobileDelegate = instance

        /** The form TaskDispatcher runs in the root [context]: [delegate] stores the [logs]. */
        @JvmStatic
        fun onDelegateResult(delegate: JSRuntimeMobileDelegate, logs: JsValue, context: V8Runtime) =
            delegate.storeLogs(logs, context)

        private const val LOCALE = "locale"
        private const val LANGUAGE = "language"
        private const val TIMEZONE = "timezone"
        private const val UTC_OFFSET = "utcOffset"
        private const val USERNAME = "username"
        private const val UID = "_uid"
        private const val PREFERRED_USERNAME = "preferred_username"
        private const val LABEL_FORMAT_STRING = "%s___%s"
        private const val THREAD_POOL_THREAD_COUNT = 8
    }

    @JsExported
    fun describeSObject(
        sObjectName: String,
        onSuccess: JsValue,
        onError: JsValue
    ) {
        // The callback picks the branch by response.isSuccessful; a successful body is converted
        // to a JS map in the root context before onSuccess is called.
        WaveClient.getInstance()
            .describeSObject(sObjectName) { response, e ->
                if (response.isSuccessful) {
                    onSuccess.invokeFunction(
                        JsValueConverter.toJsMap(
                            JSRuntime.rootContext,
                            response.body
                        )
                    )
                } else {
                    val msg = "Failed to execute sobject describe call: $e"
                    a_2.s(this, "describeSObject", msg)
                    // onError gets a one-entry map under "message", whose text includes the
                    // exception (printed as "null" when none was passed).
                    onError.invokeFunction(Collections.singletonMap("message", msg))
                }
            }
    }

    // Built once and cached until reset() is called
    @JsExported
    fun getAppUser(): Map<String, Any> {
        synchronized(mAppUser) {
            // An empty map means never built or cleared by reset; later calls return the same
            // mutable map, not a copy.
            if (mAppUser.size <= 0) {
                val locale = AnalyticsSdk.getContext().getResources().getConfiguration().getLocales().get(0)
                val timeZone = TimeZone.getDefault()
                // safeAdd stores "" for a null value, so every key is present after the first
                // build.
                safeAdd(UID, WaveClient.getInstance().userId, mAppUser)
                safeAdd(PREFERRED_USERNAME, WaveClient.getInstance().userName, mAppUser)
                safeAdd(USERNAME, WaveClient.getInstance().displayName, mAppUser)
                safeAdd(LOCALE, locale.toLanguageTag(), mAppUser)
                safeAdd(TIMEZONE, timeZone.id, mAppUser)
                // Raw offset in milliseconds without daylight saving, stored as an Int; for
                // example a UTC+5:30 zone gives 19800000.
                mAppUser.put(UTC_OFFSET, timeZone.rawOffset)
                safeAdd(LANGUAGE, locale.language, mAppUser)
                return mAppUser
            } else {
                return mAppUser
            }
        }
    }

    @JsExported
    fun getLabel(group: String, name: String): String? {
        // For example, group "Chart" and name "Title" form "Chart___Title" before sanitize is
        // applied.
        val key = sanitize("${group}___$name")
        return if (mLocalizedStrings.containsKey(key)) {
            mLocalizedStrings.get(key)
        } else {
            // The result may be null and is cached as is.
            val value: String? = WaveUtils.localizedStringWithKey(key)
            mLocalizedStrings.put(key, value)
            value
        }
    }

    @JsExported
    fun makeRequest(path: String, params: JsValue, onSuccess: JsValue, onError: JsValue) {
        // The factory returns null for a path and params it cannot handle; that case calls onError
        // with a plain string, not a map.
        val request = JSRuntimeAjaxRequestFactory.from(path, params)
        if (request != null) {
            // The listener is captured now and handed to the runnable with both callbacks.
            val runnable = JSRuntimeAjaxRequestRunnable(request, onSuccess, onError, mQueryListener)
            mQueryExecutorService.execute(runnable)
        } else {
            val body = "Unsupported request, path: $path"
            onError.invokeFunction(body)
        }
    }

    @JsExported
    fun postLogs(logs: JsValue) {
        val rootContext = JSRuntime.rootContext
        // storeLogs runs through executeBlock with the root context, the same path
        // onDelegateResult takes directly.
        V8Runtime.executeBlock(rootContext) { context -> storeLogs(logs, context) }
    }

    /** Stores each of [logs] that stringifies to a non-empty line; runs in the root [context]. */
    private fun storeLogs(logs: JsValue, context: V8Runtime) {
        // logs is read as a JS array by index, and each item is turned back into a JSON string.
        for (i in 0 until logs.getLength()) {
            val log = logs.getItem(i).asV8Object()
            val logString = context.stringify(log)
            // Items whose stringified form is null or empty are skipped.
            if (!logString.isNullOrEmpty()) {
                a_2.u(this, "postLogs", logString)
                val sessionProvider: RuntimeLogSession = AnalyticsSdk.instance.sessionProvider as RuntimeLogSession
                // The !! throws when the application instance is null; a null log store means the
                // item is dropped.
                val sessionLogStore = WaveApplication.instance!!.getRuntimeLogStore()
                if (sessionLogStore != null) {
                    try {
                        // The "runtimeLogs" store is opened with its index specs before the first
                        // add and skipped once it is open.
                        if (!sessionLogStore.isOpen()) {
                            val indexSpecs = RuntimeLogSession.indexSpecs
                            sessionLogStore.execute(Unit) { store ->
                                store.open("runtimeLogs", indexSpecs)
                            }
                        }
                        // A string that is not a JSON object throws JSONException, which is caught
                        // below for that item only; other exceptions propagate.
                        val jsonLogObject = JSONObject(logString)
                        sessionLogStore.execute(Unit) { store ->
                            store.add("runtimeLogs", jsonLogObject)
                        }
                    } catch (jsonEx: JSONException) {
                        a_2.t(sessionProvider, "postLogs", "Error storing runtime logs: $jsonEx", null)
                    }
                }
            }
        }
    }

    @Synchronized
    fun reset() {
        // Only the user map is cleared; cached labels stay.
        synchronized(mAppUser) { mAppUser.clear() }
    }

    /**
     * Puts value under key, or "" when value is null, so the map never holds null.
     */
    fun safeAdd(key: String, value: String?, map: MutableMap<String, Any>) {
        if (value != null) {
            map[key] = value
        } else {
            a_2.s(this, "safeAdd", "Got null for $key")
            map[key] = ""
        }
    }

    /**
     * Passed to every request runnable; the runnable decides when these are called.
     */
    interface QueryListener {
        fun onQueryWillRun(queryId: String, queryName: String)
        fun onQueryFinished(queryId: String, queryName: String, success: Boolean)
    }

    fun setQueryListener(listener: QueryListener?) {
        mQueryListener = listener
    }
}
