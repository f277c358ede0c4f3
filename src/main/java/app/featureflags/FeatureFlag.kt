/*
 * Holds one feature flag; identifier keys lookups, diffing and stored overrides.
 */
package app.featureflags

data class FeatureFlag(
    val name: String,
    val identifier: String,
    val description: String,
    val enabled: Boolean
)
