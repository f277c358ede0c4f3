package app.flagsource

/**
 * A source of feature flags that FeatureFlagStore holds under a name (AppContext.setup hands one
 * in).
 */
interface FeatureFlagSource
