package com.bugsnag.android

/**
 * A dashboard's global-filter context (the app's own class under this package name in the shrunk
 * build): TaskRunnable fills it when a dashboard renders, GlobalFilterCallback stores the runtime's
 * filter lists in it and posts DashboardTask kind 12 on its handler, which builds the filter set.
 * One name is one class: this is the dashboard's context (TaskRunnable, DashboardTask,
 * GlobalFilterCallback, DashboardController and DashboardFragment read and write its fields).
 * app.assets.SwitchLambda kind 3 builds bugsnag's served RootDetector, which takes bugsnag's own
 * com.bugsnag.android.DeviceBuildInfo: the config's build info is that class, not this one.
 */
class B_2 {
    /** The filters the runtime reports (GlobalFilterItem list). */
    @JvmField var a: Any? = null
    /** The runtime's selected filters (GlobalFilterItem list). */
    @JvmField var b: Any? = null
    /** The dashboard's filter widget, when it has one. */
    @JvmField var c: Any? = null
    /** The main-thread Handler the filter task is posted on. */
    @JvmField var d: Any? = null
    /** The fragment's widget action handler. */
    @JvmField var e: Any? = null
    /** The DashboardController. */
    @JvmField var f: Any? = null
    /** The renderer's metadata bundle. */
    @JvmField var g: Any? = null
    /** The GlobalFilterSet built from a and b. */
    @JvmField var h: Any? = null
    /** The click handler bound to this context. */
    @JvmField var i: Any? = null
}
