@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package storage

/** Bugsnag's immutable client config, from which its last-run-info store is built (app.assets.SwitchLambda kind 4). */
typealias Store = com.bugsnag.android.internal.ImmutableConfig
