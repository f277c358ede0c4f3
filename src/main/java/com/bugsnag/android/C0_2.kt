@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package com.bugsnag.android

/** Bugsnag's reader of the ids and user kept in its older shared preferences, under its shrunk name. */
internal typealias C0_2 = SharedPrefMigrator
