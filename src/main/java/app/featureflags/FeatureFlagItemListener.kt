package app.featureflags

/**
 * Hears a tap on a feature flag's row; the settings screen toggles that flag. The adapter also
 * names the row's holder, which the screen has no use for.
 */
fun interface FeatureFlagItemListener {
    fun onClick(flag: FeatureFlag)

    fun onClick(holder: Any?, flag: FeatureFlag) = onClick(flag)
}
