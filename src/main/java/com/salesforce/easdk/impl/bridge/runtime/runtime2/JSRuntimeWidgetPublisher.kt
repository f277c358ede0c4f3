/*
 * Wraps one widget's JS subscriber object and forwards its result, selection and widget-binding
 * events to a single Kotlin Callback. createWidgetPublisher turns the given id into a runtime id
 * through JS and builds a publisher only when a live subscriber exists for it. subscribe attaches
 * three JS handlers once, inside the root context; after that, subscribe and unSubscribe only swap
 * the callback field. Each event stores the latest message, clears the JSInsightsRuntimeStateCache
 * instance and then calls the callback. The widget, its definition and style, the step connector
 * and the filter updates are all reached through method calls on the same JS object.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import android.support.v4.media.session.a_2
import com.bumptech.glide.c_2
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeSelectionMessage
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.j2v8inspector.extensions.doWorkWithResult
import java.lang.ref.WeakReference
import app.bridge2.AppUtils
import app.scripting.Invocable
import prioritycoroutine.AnchorView as WorkPriority
import app.scripting.V8Runtime as JsContext
import app.scripting.JsValue

/**
 * Publishes the results, selections and widget bindings of a JS runtime widget to a [Callback].
 */
class JSRuntimeWidgetPublisher private constructor(
    private val jsValue: JsValue,
    val widgetId: String,
    val isNewDateVersion: Boolean,
    val componentName: String?
) {
    /**
     * The one forwarding target. While it is null, events still clear the cache and store the last
     * message, but nothing is forwarded.
     */
    private var callback: Callback? = null
    /**
     * subscribeWithCallback sets this to true and nothing resets it, so a publisher attaches its
     * JS handlers at most once.
     */
    private var handlersAttached = false

    /**
     * Holds a value built from the root context until the first result arrives. Each non-null
     * result message replaces it, and so does triggerOnResult. A result event with no message
     * sends this stored value again.
     */
    var lastResultMessage: JsValue = c_2.y(JSRuntime.getRootContext())
        private set
    /**
     * Follows the same rules as lastResultMessage, but for selection events, and it stays private.
     */
    private var lastSelection: JsValue = c_2.y(JSRuntime.getRootContext())

    /**
     * These lambdas are fields so the publisher holds them strongly for as long as it lives. JS
     * reaches them only through WeakReferences, so without these fields they could be collected at
     * once and events would be dropped.
     */
    private val onResult: (Array<Any?>?) -> Unit = { handleResultCallback(this, it) }
    private val onWidgetBindings: (Array<Any?>?) -> Unit = { handleWidgetBindingsCallback(this, it) }
    private val onSelection: (Array<Any?>?) -> Unit = { handleSelectionCallback(this, it) }

    fun getStepConnector(): JSRuntimeStepConnector {
        // Each call asks JS for the lens connector again and wraps it in a new object.
        return JSRuntimeStepConnector(jsValue.callMethod("getLensConnector"))
    }

    /**
     * Passes defaultType on to the definition, which is rebuilt from JS on every call.
     */
    fun getVisualizationType(defaultType: VisualizationType = VisualizationType.hbar): VisualizationType {
        return getRuntimeWidgetDefinition().getVisualizationType(defaultType)
    }

    /**
     * If the widget or its parameters are not alive, fromParameters receives null.
     */
    fun getRuntimeWidgetDefinition(): RuntimeWidgetDefinition {
        return RuntimeWidgetDefinition.fromParameters(
            getWidget().getIfAlive()?.callMethod("getParameters")?.getIfAlive()?.getString()
        )
    }

    val runtimeWidgetDefinition: RuntimeWidgetDefinition
        @JvmName("runtimeWidgetDefinition") get() = getRuntimeWidgetDefinition()

    val widget: JsValue
        @JvmName("widget") get() = getWidget()

    fun getWidget(): JsValue {
        // Makes two JS calls per read: _getWidget first, then getWidget with that result as its
        // argument.
        return jsValue.callMethod("getWidget", jsValue.callMethod("_getWidget"))
    }

    fun getWidgetCollatedStyle(): JsonNode {
        return jsValue.callMethod("getWidgetCollatedStyle").asJsonNode()
    }

    fun subscribe(_callback: JSRuntimeWidgetPublisher.Callback) {
        // Subscribes only once; later calls keep the first callback
        if (this.callback == null) {
            // The check runs on the caller's thread, but the callback is assigned inside the root
            // context, where the handlers are also created and attached.
            JsContext.runInContext(JSRuntime.getRootContext()) {
                subscribeWithCallback(this@JSRuntimeWidgetPublisher, _callback)
            }
        }
    }

    /**
     * Lets a caller push a result directly, with the same effect as a JS onResult event: the cache
     * is cleared and the value is stored before the callback sees it.
     */
    fun triggerOnResult(lastResultMessage: JsValue) {
        JSInsightsRuntimeStateCache.getInstance().clearCache()
        this.lastResultMessage = lastResultMessage
        callback?.onResult(this, JSRuntimeResultMessage(lastResultMessage))
    }

    fun unSubscribe() {
        // JS handlers attached earlier stay registered and now find no callback. A later subscribe
        // reuses them instead of attaching a second set.
        callback = null
    }

    // update global filter for dimension
    fun updateGlobalFilterForDimension(filterItem: JsValue, operator: String, selectedValues: List<String>) {
        // Each update fetches the filter connector again and calls updateFilter with the item, the
        // operator and the values. The three update methods differ only in the element type of
        // selectedValues.
        jsValue.callMethod(JS_METHOD_GET_FILTER_CONNECTOR)
            .callMethod(JS_METHOD_UPDATE_FILTER, filterItem, operator, selectedValues)
    }

    // update global filter for date dimension
    fun updateGlobalFilterForDateDimension(filterItem: JsValue, operator: String, selectedValues: List<Any>) {
        jsValue.callMethod(JS_METHOD_GET_FILTER_CONNECTOR)
            .callMethod(JS_METHOD_UPDATE_FILTER, filterItem, operator, selectedValues)
    }

    // update global filter for measure
    fun updateGlobalFilterForMeasure(filterItem: JsValue, operator: String, selectedValues: List<List<Number>>) {
        jsValue.callMethod(JS_METHOD_GET_FILTER_CONNECTOR)
            .callMethod(JS_METHOD_UPDATE_FILTER, filterItem, operator, selectedValues)
    }

    /**
     * onResult and onSelection get the message wrapped in a new object on every event.
     * onWidgetBinding gets only the publisher.
     */
    interface Callback {
        fun onResult(publisher: JSRuntimeWidgetPublisher, resultMessage: JSRuntimeResultMessage)
        fun onSelection(publisher: JSRuntimeWidgetPublisher, selectionMessage: JSRuntimeSelectionMessage)
        fun onWidgetBinding(publisher: JSRuntimeWidgetPublisher)
    }

    companion object {
        private const val JS_METHOD_UPDATE_FILTER = "updateFilter"
        private const val JS_METHOD_GET_FILTER_CONNECTOR = "getFilterConnector"

        /**
         * Creates a new widget publisher for the given [widgetId], or returns null when the id
         * is missing or blank or no JS subscriber exists for it.
         */
        @JvmOverloads
        @JvmStatic
        fun createWidgetPublisher(dashboardRuntime: JSRuntimeDashboardRuntime, widgetId: String?, isNewDateVersion:Boolean = false, componentName: String? = null): JSRuntimeWidgetPublisher? {
            // null is returned when the id is null, blank, or resolves to null, or when the
            // subscriber is not alive.
            if (widgetId != null) {
                val formattedWidgetId = toFormattedId(widgetId)
                if (formattedWidgetId != null) {
                    val subscriber = dashboardRuntime.getSubscriber(formattedWidgetId).getIfAlive()
                    if (subscriber != null) {
                        return JSRuntimeWidgetPublisher(
                            jsValue = subscriber,
                            widgetId = formattedWidgetId,
                            isNewDateVersion = isNewDateVersion,
                            componentName = componentName
                        )
                    } else {
                        a_2.t(
                            this,
                            "createWidgetPublisher",
                            "Invalid JS subscriber",
                            null
                        )
                    }
                }
            }

            return null
        }

        /**
         * Resolves the runtime id of the widget through the JS DashboardWidgetPublisher.
         */
        private fun toFormattedId(id: String): String? =
            if (id.isBlank()) {
                null
            } else {
                // Evaluated synchronously through the root context's runtime
                val rootContext = JSRuntime.getRootContext()
                rootContext.runtime.doWorkWithResult(WorkPriority.NORMAL) {
                    // The returned runtime id becomes the publisher's widgetId, so it can differ
                    // from the id the caller passed in.
                    rootContext.getObject("window.MobileExport.DashboardWidgetPublisher")
                        .callMethod("getWidgetRuntimeId", id)
                        .asString()
                }
            }

        /** The form TaskDispatcher runs in the root context: subscribes [publisher] with [callback]. */
        @JvmStatic
        fun onPublishResult(publisher: JSRuntimeWidgetPublisher, callback: Callback, runtime: JsContext) =
            subscribeWithCallback(publisher, callback)

        /**
         * The callback is assigned before the attached check. A subscribe after unSubscribe
         * therefore only installs the new callback on the handlers that already exist.
         */
        private fun subscribeWithCallback(publisher: JSRuntimeWidgetPublisher, callback: Callback) {
            publisher.callback = callback
            if (publisher.handlersAttached) return
            publisher.handlersAttached = true

            // The JS side calls these with the message as its one argument (Invocable hands on the
            // whole argument list) and gets undefined back. It holds these wrappers, and the weak references let the publisher be
            // collected anyway. After that the handlers do nothing.
            val resultRef = WeakReference(publisher.onResult)
            val bindingsRef = WeakReference(publisher.onWidgetBindings)
            val selectionRef = WeakReference(publisher.onSelection)
            val rootContext = JSRuntime.getRootContext()
            // attachWidget receives an object with two members: onResult forwards to the weakly
            // held lambda, and onStatusChange does nothing and returns null.
            val callbackListeners = mutableMapOf(
                    "onResult" to Invocable { params -> resultRef.get()?.invoke(params); null },
                    "onStatusChange" to Invocable { null }
            )

            val resultcb = AppUtils.toV8Value(rootContext, callbackListeners)
            val selectioncb = AppUtils.toV8Value(JSRuntime.getRootContext(), Invocable { params -> selectionRef.get()?.invoke(params); null })
            val bindingsCb = AppUtils.toV8Value(JSRuntime.getRootContext(), Invocable { params -> bindingsRef.get()?.invoke(params); null })
            publisher.jsValue.callMethod("attachWidget", resultcb)
            publisher.jsValue.callMethod("addSelectionHandler", selectioncb)
            publisher.jsValue.callMethod("addWidgetBindingsHandler", bindingsCb)
        }

        /**
         * If the first argument is missing or is not a JsValue, the previous lastResultMessage is
         * kept, but the cache is still cleared and the callback still notified.
         */
        private fun handleResultCallback(publisher: JSRuntimeWidgetPublisher, params: Array<Any?>?) {
            val message = params?.firstOrNull() as? JsValue
            if (message == null) {
                a_2.x(
                    publisher,
                    "onResult",
                    "No 'message' received in onResult callback",
                    null
                )
            } else {
                publisher.lastResultMessage = message
            }
            JSInsightsRuntimeStateCache.getInstance().clearCache()
            publisher.callback?.onResult(publisher, JSRuntimeResultMessage(publisher.lastResultMessage))
        }

        /**
         * Mirrors handleResultCallback: a missing message leaves lastSelection unchanged and the
         * callback is notified with the old value.
         */
        private fun handleSelectionCallback(publisher: JSRuntimeWidgetPublisher, params: Array<Any?>?) {
            val message = params?.firstOrNull() as? JsValue
            if (message == null) {
                a_2.x(
                    publisher,
                    "onSelection",
                    "No 'message' received in onSelection callback",
                    null
                )
            } else {
                publisher.lastSelection = message
            }
            JSInsightsRuntimeStateCache.getInstance().clearCache()
            publisher.callback?.onSelection(publisher, JSRuntimeSelectionMessage(publisher.lastSelection))

        }

        /**
         * Reads nothing from params; it only clears the cache and notifies the callback.
         */
        private fun handleWidgetBindingsCallback(publisher: JSRuntimeWidgetPublisher, params: Array<Any?>?) {
            JSInsightsRuntimeStateCache.getInstance().clearCache()
            publisher.callback?.onWidgetBinding(publisher)
        }
    }
}
