package com.google.android.material.snackbar

/** Dismisses [bar] for [event], a BaseCallback.DISMISS_EVENT_* code (the bar keeps this protected). */
fun dispatchDismiss(bar: BaseTransientBottomBar<*>, event: Int) = bar.dispatchDismiss(event)
