package app.scripting

import android.support.v4.media.session.a_2
import com.bugsnag.android.B0
import com.bugsnag.android.Breadcrumb
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.E0_2
import com.bugsnag.android.ErrorType
import com.bugsnag.android.I_2
import com.bugsnag.android.J_2
import com.bugsnag.android.K_2
import com.bugsnag.android.L_2
import com.bugsnag.android.N
import com.bugsnag.android.P_2
import com.bugsnag.android.Severity
import com.bugsnag.android.Y_2
import com.bugsnag.android.a0_2
import com.bugsnag.android.c1_2
import com.bugsnag.android.d1_2
import com.bugsnag.android.h1_2
import com.bugsnag.android.k0_2
import com.bugsnag.android.k1_2
import com.bugsnag.android.n0_2
import com.bugsnag.android.w0_2
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Value
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.j2v8inspector.extensions.exceptionHandler
import mapping.LensSheetController
import app.bridge2.AppUtils as V8Marshaller
import metrics.UsageMetrics
import serialization.DateUtils
import serialization.JsonHelper
import app.util3.createWaveValue
import app.widget.RuntimeSelectionWidget
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID

/**
 * Deferred task whose work depends on [kind]: 0 calls a method of the V8 runtime, 1 sets a
 * property on it, 2 calls a function of a resolved JS object, 3 loads an event from a file
 * and any other value merges projected selections into a list.
 */
class EventFileLoader : () -> Any? {

    val kind: Int
    val eventFile: Any?
    val config: Any?
    val errorClass: Any?
    var event: Any?

    constructor(
        runtime: V8Runtime?,
        config: Any?,
        errorClass: Any?,
        event: Any?,
        kind: Int
    ) {
        this.kind = kind
        // The first constructor keeps the runtime in eventFile. Kind 2 marshals its arguments with
        // it, while config holds the target.
        this.eventFile = runtime
        this.config = config
        this.errorClass = errorClass
        this.event = event
    }

    /**
     * Always creates kind 3 with no cached event, so the first invoke reads the file.
     */
    constructor(
        eventFile: File,
        errorClass: String,
        config: k0_2
    ) {
        this.kind = 3
        this.eventFile = eventFile
        this.errorClass = errorClass
        this.config = config
        this.event = null
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val runtime = config as V8Runtime
                val name = errorClass as String
                val function = runtime.v8.get(name) as? V8Function
                if (function == null) {
                    a_2.t(runtime, "invokeMethod", "No such method: $name", null)
                    null
                } else {
                    try {
                        val args = event as Array<Any?>
                        val array = V8Marshaller.toV8Value(runtime, listOf(*args)) as V8Array
                        // The marshalled argument array is released after the call, whatever its
                        // outcome.
                        array.use { function.call(runtime.v8, it) }
                    } catch (e: Throwable) {
                        // Failures from marshalling or from the call go to the runtime's handler,
                        // and the call yields null.
                        runtime.exceptionHandler.onV8Exception(e)
                        null
                    }
                }
            }
            1 -> {
                val runtime = config as V8Runtime
                val v8 = runtime.v8
                val value = V8Marshaller.toV8Value(runtime, event)
                V8Marshaller.setProperty(runtime, v8, errorClass as String, value)
                Unit
            }
            2 -> {
                // The function is looked up on the target's parent. A parent that is missing or
                // not a V8 object ends the call.
                val target = config as JsValue
                val parent = target.getIfAlive()
                val name = errorClass as String
                val jsObject = parent?.asV8Object()
                if (jsObject == null) {
                    a_2.t(target, "invokeMethod", "Invalid V8Object state when invoking method: $name", null)
                    return null
                }
                val member = jsObject.get(name)
                // A member that is undefined or already released counts as absent.
                if (member == null || (member is V8Value && (member.isUndefined || member.isReleased))) {
                    a_2.t(target, "invokeMethod", "No such function: $name", null)
                    return null
                }
                val args = event as Array<Any?>
                val parameters = ArrayList<Any?>(args.size)
                val runtime = eventFile as V8Runtime
                for (arg in args) {
                    val value = V8Marshaller.toV8Value(runtime, arg)
                    // undefined or released values cannot be passed to the JS function
                    if (value is V8Value && (value.isUndefined || value.isReleased)) {
                        a_2.t(target, "invokeMethod", "Invalid parameter of when calling: $name", null)
                        return null
                    }
                    parameters.add(value)
                }
                try {
                    jsObject.executeJSFunction(name, *parameters.toTypedArray())
                } catch (e: Throwable) {
                    runtime.v8.exceptionHandler?.onV8Exception(e)
                    null
                }
            }
            3 -> loadEvent()
            else -> {
                val projectionUtil = JSRuntime.rootContext.resolve(
                    "window.MobileExport.DashboardWidgetProjectionUtil"
                )
                // The resolved projection helper is released when the merge ends.
                projectionUtil.use {
                    val nodes = (config as WaveSelectedValues).asArrayNode()
                    val widget = errorClass as RuntimeSelectionWidget
                    val values = nodes.map { node -> createWaveValue(widget, node, projectionUtil) }
                    // The caller's list is changed in place. Values already in it are not added
                    // again.
                    val selected = event as MutableList<WaveValue>
                    val unselected = values.filter { !selected.contains(it) }
                    // only values that still match a record of the widget are added
                    unselected.filter { value ->
                        widget.results.recordsAsNode.any { record ->
                            record.path(widget.keyField.get()).asText() ==
                                value.value.path(widget.keyField.get()).asText()
                        }
                    }.forEach { selected.add(it) }
                    Unit
                }
            }
        }
    }

    /**
     * Returns the event cached by an earlier call. Otherwise it reads the file, and the result is
     * cached only after every step succeeds, so a failed load is retried in full on the next call.
     */
    fun loadEvent(): N {
        (event as N?)?.let { return it }

        val logger = config as k0_2
        val mapper = LensSheetController(logger, 10)
        val file = eventFile as File
        val map: Map<*, *> = try {
            FileInputStream(file).use { inputStream ->
                JsonHelper.deserialize(inputStream)
            }
        } catch (e: FileNotFoundException) {
            // FileNotFoundException is a subclass of IOException, so this clause must come first
            // to rethrow it unwrapped. Other I/O errors are wrapped with the file path.
            throw e
        } catch (e: IOException) {
            throw IOException("Could not deserialize from $file", e)
        }
        val errorClass = this.errorClass as String
        val api = P_2(
            errorClass,
            logger,
            ArrayList(),
            ArrayList(),
            n0_2(0),
            a0_2(),
            emptySet(),
            B0.a(null, "handledException", null),
            ArrayList(),
            k1_2(null, null, null),
            null
        )

        (map["exceptions"] as? List<*>)?.forEach { element ->
            val trace = element as Map<*, *>
            // "errorClass", "type" and "stacktrace" are required for each exception, and "message"
            // is optional.
            val exceptionErrorClass = trace.requireJsonField<String>("errorClass")
            val message = trace["message"] as? String
            val typeName = trace.requireJsonField<String>("type")
            // An unknown exception type rejects the whole file, while threads fall back to
            // ErrorType.ANDROID and breadcrumbs to MANUAL.
            val type = L_2.a(typeName) ?: throw IllegalArgumentException("unknown ErrorType: '$typeName'")
            val stacktrace = LensSheetController.convertStacktrace(trace.requireJsonField<List<*>>("stacktrace"))
            api.w.add(
                J_2(
                    K_2(
                        exceptionErrorClass,
                        message,
                        stacktrace,
                        type
                    ),
                    mapper.logger
                )
            )
        }

        // "user", "app", "device", "severity", "unhandled" and "severityReason" are required. The
        // other top-level sections may be absent.
        val user = map.requireJsonField<Map<*, *>>("user")
        api.B = k1_2(
            user["id"] as? String,
            user["email"] as? String,
            user["name"] as? String
        )
        // Every metaData entry must be a map of its own, or the cast throws.
        for ((name, value) in map["metaData"] as? Map<*, *> ?: emptyMap<Any?, Any?>()) {
            api.n.b(name as String, value as Map<String, Any?>)
        }

        for (element in map["featureFlags"] as? List<*> ?: emptyList<Any?>()) {
            val flag = element as Map<*, *>
            val featureFlag = flag.requireJsonField<String>("featureFlag")
            val variant = flag["variant"] as? String
            val featureFlags = api.o
            // The array is replaced rather than changed in place, so a reader holding the old
            // array never sees a partial update. A repeated flag keeps its position and is
            // rewritten only when its variant differs.
            synchronized(featureFlags) {
                val flags = featureFlags.c
                val index = flags.indexOfFirst { it.c == featureFlag }
                if (index == -1) {
                    featureFlags.c = flags + Y_2(featureFlag, variant)
                } else if (flags[index].m != variant) {
                    val copy = flags.copyOf()
                    copy[index] = Y_2(featureFlag, variant)
                    featureFlags.c = copy
                }
            }
        }

        for (element in map["breadcrumbs"] as? List<*> ?: emptyList<Any?>()) {
            val breadcrumb = element as Map<*, *>
            val name = breadcrumb.requireJsonField<String>("name")
            val typeName = breadcrumb.requireJsonField<String>("type")
            val type = BreadcrumbType.values().singleOrNull { it.type == typeName }
                ?: BreadcrumbType.MANUAL
            val metaData = breadcrumb["metaData"] as? MutableMap<String, Any?>
            // A breadcrumb without a timestamp rejects the whole file.
            val timestamp = mapper.parseDate(breadcrumb.requireJsonField<String>("timestamp"))

            api.v.add(
                Breadcrumb(
                    com.bugsnag.android.i_2(name, type, metaData, timestamp),
                    mapper.logger
                )
            )
        }

        api.z = map["context"] as? String
        api.y = map["groupingHash"] as? String

        val app = map.requireJsonField<Map<*, *>>("app")
        api.t = com.bugsnag.android.g_2(
            app["binaryArch"] as? String,
            app["id"] as? String,
            app["releaseStage"] as? String,
            app["version"] as? String,
            app["codeBundleId"] as? String,
            app["buildUUID"] as? String,
            app["type"] as? String,
            (app["versionCode"] as? Number)?.toInt(),
            (app["duration"] as? Number)?.toLong(),
            (app["durationInForeground"] as? Number)?.toLong(),
            app["inForeground"] as? Boolean,
            app["isLaunching"] as? Boolean
        )

        val device = map.requireJsonField<Map<*, *>>("device")
        val cpuAbi = (device["cpuAbi"] as? List<String>)?.toTypedArray()
        val deviceInfo = com.bugsnag.android.B_2(
            device["manufacturer"] as? String,
            device["model"] as? String,
            device["osVersion"] as? String,
            null,
            null,
            null,
            null,
            null,
            cpuAbi
        )
        api.u = I_2(
            deviceInfo,
            device["jailbroken"] as? Boolean,
            device["id"] as? String,
            device["locale"] as? String,
            (device["totalMemory"] as? Number)?.toLong(),
            (device["runtimeVersions"] as? Map<String, Any?>)?.toMutableMap() ?: LinkedHashMap(),
            (device["freeDisk"] as? Number)?.toLong(),
            (device["freeMemory"] as? Number)?.toLong(),
            device["orientation"] as? String,
            (device["time"] as? String)?.let { mapper.parseDate(it) }
        )

        val session = map["session"] as? Map<*, *>
        if (session != null) {
            val sessionInfo = w0_2(null, null, mapper.logger, errorClass)
            // A null session id is only logged. "startedAt" and both event counts are still
            // required and throw when absent.
            val id = session["id"] as String?
            if (id != null) {
                sessionInfo.n = id
            } else {
                sessionInfo.q.b("Invalid null value supplied to session.id, ignoring")
            }
            sessionInfo.o = DateUtils.parse(session["startedAt"] as String)
            val events = session["events"] as Map<*, *>
            sessionInfo.v.set((events["handled"] as Number).toInt())
            sessionInfo.u.set((events["unhandled"] as Number).toInt())
            api.r = sessionInfo
        }

        (map["threads"] as? List<*>)?.forEach { element ->
            val thread = element as Map<*, *>
            // The id accepts any JSON type and is stored in its string form.
            val id = thread["id"].toString()
            val name = thread.requireJsonField<String>("name")
            val type = L_2.a(thread.requireJsonField<String>("type")) ?: ErrorType.ANDROID
            // Only a boolean true marks the reporting thread. A missing or non-boolean value means
            // false.
            val errorReportingThread = thread["errorReportingThread"] == true
            val state = thread["state"] as? String ?: ""
            val stacktrace = (thread["stacktrace"] as? List<*>)?.let { LensSheetController.convertStacktrace(it) }
                ?: E0_2(ArrayList())
            api.x.add(
                c1_2(
                    d1_2(
                        id,
                        name,
                        type,
                        errorReportingThread,
                        state,
                        stacktrace
                    )
                )
            )
        }

        (map["projectPackages"] as? List<String>)?.let { api.p = it }

        val type = map.requireJsonField<String>("severity")
        // An unrecognised severity string is passed on as null.
        val severity = Severity.values().find { it.str == type }

        val isUnhandled = map.requireJsonField<Boolean>("unhandled")
        val severityReason = map.requireJsonField<Map<*, *>>("severityReason")
        val isUnhandledOverridden = severityReason.requireJsonField<Boolean>("unhandledOverridden")
        val reason = severityReason.requireJsonField<String>("type")
        // an overridden event was originally reported with the opposite state
        val originalUnhandled = if (isUnhandledOverridden) !isUnhandled else isUnhandled
        // Because T is nullable here, a missing "attributes" yields null instead of throwing.
        // Anything other than exactly one entry also leaves both attribute values null.
        val attributes = severityReason.requireJsonField<Map<*, *>?>("attributes")
            ?.entries?.singleOrNull()

        api.c = B0(
            reason,
            severity,
            isUnhandled,
            originalUnhandled,
            attributes?.value as String?,
            attributes?.key as String?
        )

        api.apply {
            if (a().size == 1) {
                w.flatMap { it.c.o }.forEach { it.w = null }
            }
        }

        // The usage section may be absent and is then passed as null.
        api.A = UsageMetrics(map["usage"] as MutableMap<String, Any?>?)
        val correlation = map["correlation"] as? Map<*, *>
        if (correlation != null) {
            val traceIdText = correlation["traceId"] as String?
            // a trace id is 32 hex digits, split into the two halves of a UUID
            val traceId = if (traceIdText != null && traceIdText.length == 32) {
                // For "0123456789abcdef" followed by "fedcba9876543210", the high half is
                // 0x0123456789abcdef and the low half is 0xfedcba9876543210. A half that fails to
                // parse drops the trace id.
                LensSheetController.parseHexLong(traceIdText.substring(0, 16))?.let { high ->
                    LensSheetController.parseHexLong(traceIdText.substring(16))?.let { low ->
                        UUID(high, low)
                    }
                }
            } else {
                null
            }
            val spanId = (correlation["spanId"] as String?)?.let { LensSheetController.parseHexLong(it) }
            // Correlation is recorded only when both the trace id and the span id parse.
            if (traceId != null && spanId != null) {
                api.C = h1_2(traceId, spanId)
            }
        }

        // The result is cached so repeated invokes return the same object.
        val nativeEvent = N(api, config as k0_2)
        event = nativeEvent

        return nativeEvent
    }

}

/**
 * Returns the value under [key] if it has type [T]; a missing value throws
 * [IllegalStateException], a value of another type [IllegalArgumentException].
 */
private inline fun <reified T> Map<*, *>.requireJsonField(key: String): T {
    val value = this[key]
    if (value is T) {
        return value
    }
    // The type check runs first, so a nullable T accepts a missing key. Only a non-null T reaches
    // this throw.
    if (value == null) {
        throw IllegalStateException("cannot find json property '$key'")
    }
    throw IllegalArgumentException("json property '$key' not of expected type, found ${value.javaClass.name}")
}
