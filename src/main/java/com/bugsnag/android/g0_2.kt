@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package com.bugsnag.android

/** Bugsnag's store of the last run's info (built from the client's config), under its shrunk name. */
internal typealias g0_2 = LastRunInfoStore
