package com.bugsnag.android

/** Bugsnag's Configuration, under its shrunk name. */
typealias q_2 = Configuration
