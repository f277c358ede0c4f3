@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package com.bugsnag.android

/**
 * Bugsnag's data-collection module under its shrunk name (app.assets.SwitchLambda kind 3 builds its
 * root detector from the module's logger and device build info, both private there).
 */
internal typealias u_2 = DataCollectionModule
