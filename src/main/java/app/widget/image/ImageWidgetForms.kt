package app.widget.image

import app.util3.AppUtils
import app.widget.WidgetView
import com.salesforce.easdk.impl.util.ViewCallback

/** Runs [callback] on [view] once it is laid out (AppUtils.runWhenLaidOut, the form the image view calls). */
internal fun AppUtils.Companion.runWhenLaidOut(view: WidgetView, callback: ViewCallback) =
    app.util3.runWhenLaidOut(view, callback)
