package com.salesforce.easdk.impl.bridge.runtime

import android.support.v4.media.session.a_2
import app.scripting.JsValue
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime

/**
 * This class is used to retrieve JSRuntimeAppInstanceIdManager reference which is based on single instance.
 * The intended instance will be stored and accessed as the appInstanceIdManager property of the JSRuntime root context
 */
object JSRuntimeAppInstanceIdManager {

    /**
     * Name of the JS prop used to retrieve the JSRuntimeAppInstanceIdManager object
     */
    private const val PROP_NAME_ID_MANAGER = "appInstanceIdManager"

    /**
     * Static instance getter to access the intended single instance of JSRuntimeAppInstanceIdManager
     * If the stored instance is not found or invalid, it will return null
     */
    @JvmStatic
    fun getJsInstance(): JsValue? = jsInstance

    val jsInstance: JsValue?
        @JvmName("jsInstance") get() = JSRuntime.rootContext.get(PROP_NAME_ID_MANAGER).getIfAlive().let {
            // A dead or absent value is logged and returned as null rather than thrown, so callers
            // must handle null.
            if (it == null) {
                a_2.t(this, "get instance", "invalid JSRuntimeAppInstanceIdManager instance accessed", null)
            }
            it
        }

    /**
     * Save the given JSRuntimeAppInstanceIdManager instance as a property of the root context
     * @param jsValue reference is expected to be alive and backed by a V8 object
     */
    fun save(jsValue: JsValue) {
        val liveObject = jsValue.getIfAlive()?.asV8Object()
        // A dead value, or one not convertible to a V8 object, is rejected without touching the
        // root context, so any instance saved earlier stays in place.
        if (liveObject == null) {
            a_2.t(this, "JSRuntimeAppInstanceIdManager::save", "Setting invalid JSRuntimeAppInstanceIdManager", null)
            return
        }

        JSRuntime.rootContext.setProperty(liveObject, PROP_NAME_ID_MANAGER)
    }
}
