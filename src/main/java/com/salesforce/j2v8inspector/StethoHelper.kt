package com.salesforce.j2v8inspector

import android.content.Context
import com.salesforce.j2v8inspector.model.CdpMethod

/**
 * Joins the inspector to the app. No DevTools inspector is served on this JVM, so the protocol
 * listener is kept and nothing calls it.
 */
object StethoHelper {

    var cdpListener: ((CdpMethod) -> Unit)? = null

    fun initializeDebugger(context: Context, listener: (CdpMethod) -> Unit) {
        cdpListener = listener
    }
}
