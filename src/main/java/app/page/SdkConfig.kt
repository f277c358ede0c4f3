package app.page

import app.flagsource.FeatureFlagSource

/**
 * The SDK's configuration; it is also the feature flag source that start-up hands to AppContext.
 */
interface SdkConfig : FeatureFlagSource
