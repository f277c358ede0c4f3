package app.ralvevel

import com.salesforce.easdk.impl.ui.lens.save.view.RalveVelFragment

/** Supplies the fragment's arguments when [variant] is 0, otherwise the fragment itself. */
class FragmentValueProvider(
    private val fragment: RalveVelFragment,
    private val variant: Int
) : () -> Any {
    override operator fun invoke(): Any = when (variant) {
        // Throws instead of returning null because the declared return type is non-null Any.
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
