/*
 * Defines three hosted feature flags, each enabled by default and keyed by the string constants
 * declared here. It also provides a helper that treats the JS layout as on only when
 * FeatureFlagStore reports JS_LAYOUT enabled and the useJSLayout UI preference is true, which
 * defaults to false when unset.
 */
package com.salesforce.easdk.impl.data.featureflag

import app.featureflags.FeatureFlag
import app.featureflags.FeatureFlagStore
import app.settings2.PrefsRegistry

const val JS_LAYOUT: String = "android.com.salesforce.chatter.plugins.eaJsLayout"
const val LOCAL_SNAPSHOT = "android.com.salesforce.wave.localSnapshot"
const val REPORT_LENS = "android.com.salesforce.chatter.plugins.oa.reportLens"

/**
 * Each entry's identifier is one of the constants above, and JS_LAYOUT is the same key the JS
 * layout helper checks in the store.
 */
val hostedFeatureFlags = listOf(
    FeatureFlag(
        name = "Local Asset Snapshot",
        identifier = LOCAL_SNAPSHOT,
        description = "Cache and use local snapshots for Dashboards and Lenses",
        enabled = true,
    ),
    FeatureFlag(
        name = "JS Layout",
        identifier = JS_LAYOUT,
        description = "Use JS Layout engine for Dashboards",
        enabled = true,
    ),
    FeatureFlag(
        name = "Report Lens",
        identifier = REPORT_LENS,
        description = "Use new report lens instead of direct report",
        enabled = true,
    ),
)

/** convenience flag function of JS layout */
fun isJsLayoutEnabled(): Boolean =
    FeatureFlagStore.isEnabled(JS_LAYOUT) &&
            PrefsRegistry.getUiPrefs().preferences.getBoolean("useJSLayout", false)
