package app.featureflags

/** Told when the user taps a feature flag's row, to toggle that flag. */
fun interface FeatureFlagItemListener {
    fun onClick(item: FeatureFlag)
}
