package app.lambdas

import kotlin.jvm.internal.Lambda
import semantics.SemanticsConfig
import semantics.SemanticsProps

/**
 * One-argument lambda that writes [key] into a [SemanticsConfig]; [id] selects the variant.
 */
class KeyedLambda(
    @JvmField val key: String,
    @JvmField val id: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Variants 0, 2 and the default set the description plus role 5; variant 1 sets only the
     * description. p1 must be a SemanticsConfig.
     */
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                val config = p1 as SemanticsConfig
                SemanticsProps.setDescription(config, key)
                SemanticsProps.setRole(config, 5)
            }
            1 -> SemanticsProps.setDescription(p1 as SemanticsConfig, key)
            2 -> {
                val config = p1 as SemanticsConfig
                SemanticsProps.setDescription(config, key)
                SemanticsProps.setRole(config, 5)
            }
            else -> {
                val config = p1 as SemanticsConfig
                SemanticsProps.setDescription(config, key)
                SemanticsProps.setRole(config, 5)
            }
        }
    }
}
