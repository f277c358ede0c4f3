package app.scripting

import android.support.v4.media.session.a_2
import com.bugsnag.android.Event
import com.bugsnag.android.Logger
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Value
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.j2v8inspector.extensions.exceptionHandler
import app.bridge2.AppUtils as V8Marshaller
import app.util3.createWaveValue
import app.widget.RuntimeSelectionWidget
import java.io.File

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
        config: Logger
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
                val args = event as Array<Any?>
                val parameters = ArrayList<Any?>(args.size)
                try {
                    // A member that is undefined or already released counts as absent.
                    if (member == null || (member is V8Value && (member.isUndefined || member.isReleased))) {
                        a_2.t(target, "invokeMethod", "No such function: $name", null)
                        return null
                    }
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
                } finally {
                    if (member is V8Value) member.release()
                    // Only the values marshalled here are released; a V8 value passed in stays the caller's.
                    parameters.forEachIndexed { i, value -> if (value !== args[i]) (value as? V8Value)?.release() }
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
     * Returns the event cached by an earlier call. Otherwise Bugsnag's own reader loads it from
     * the file (this kind is that reader's task), and the result is cached only when the load
     * succeeds, so a failed load is retried in full on the next call.
     */
    fun loadEvent(): Event {
        (event as Event?)?.let { return it }

        val nativeEvent = EventFileReader.read(eventFile as File, errorClass as String, config as Logger)
        event = nativeEvent

        return nativeEvent
    }

}
