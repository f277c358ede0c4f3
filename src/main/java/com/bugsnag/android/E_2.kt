@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package com.bugsnag.android

/** Bugsnag's reader of a persisted device id (file-private there), under its shrunk name. */
internal typealias E_2 = DeviceId.Companion
