package app.datefilter

import com.salesforce.easdk.impl.ui.date.DateSelectorFragment

/** T is what the caller takes: the arguments Bundle (kind 0) or the fragment as view-model owner. */
@Suppress("UNCHECKED_CAST")
class DateSelectorArgsLambda<T>(@JvmField val fragment: DateSelectorFragment, @JvmField val kind: Int) : () -> T {
    override fun invoke(): T = when (kind) {
        // Fails at once, naming the fragment, instead of returning null arguments.
        0 -> fragment.arguments ?: error("Fragment $fragment has null arguments")
        else -> fragment
    } as T
}
