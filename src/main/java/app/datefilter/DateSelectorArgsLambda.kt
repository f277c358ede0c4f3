package app.datefilter

import com.salesforce.easdk.impl.ui.date.DateSelectorFragment

class DateSelectorArgsLambda(@JvmField val fragment: DateSelectorFragment, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Fails at once, naming the fragment, instead of returning null arguments.
        0 -> fragment.arguments ?: error("Fragment $fragment has null arguments")
        else -> fragment
    }
}
