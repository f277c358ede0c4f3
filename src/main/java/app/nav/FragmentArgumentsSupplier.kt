/*
 * Zero-argument supplier over a record action picker fragment: kind 0 returns the fragment's
 * arguments, throwing IllegalStateException when they are null, and any other kind returns the
 * fragment itself.
 */
package app.nav

import com.salesforce.easdk.impl.ui.recordaction.RecordActionPickerFragment

internal class FragmentArgumentsSupplier(val fragment: RecordActionPickerFragment, val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                fragment.run {
                    return arguments ?: throw IllegalStateException("Fragment $this has null arguments")
                }
            }
            else -> {
                return fragment
            }
        }
    }
}
