package com.bugsnag.android

/** Bugsnag's logger (the one its client and root detector report through), under its shrunk name. */
typealias k0_2 = Logger
