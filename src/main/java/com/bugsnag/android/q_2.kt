package com.bugsnag.android

/** Bugsnag's notifier settings, as Bugsnag serves them. */
typealias q_2 = Configuration
