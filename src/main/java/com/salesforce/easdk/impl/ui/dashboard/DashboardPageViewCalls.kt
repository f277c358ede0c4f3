package com.salesforce.easdk.impl.ui.dashboard

import android.view.View
import app.util3.AppUtils

/** The view under [view] (or [view] itself) whose tag is [tagValue], in the form the page view calls. */
internal fun AppUtils.Companion.findViewByTag(view: View, tagValue: String): View? =
    app.util3.findViewByTag(view, tagValue)
