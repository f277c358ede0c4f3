package app.flagsource

import app.featureflags.FeatureFlag

/**
 * A source of feature flags that FeatureFlagStore holds under a name (AppContext.setup hands one
 * in): the flags it defines, and whether each is on when no local override is stored.
 */
interface FeatureFlagSource {
    val featureFlags: List<FeatureFlag>

    fun isEnabled(identifier: String): Boolean
}
