/*
 * Observable-property delegate whose post-change reaction depends on kind: refresh a pager
 * adapter, persist a home tab index, or reapply a table selection. The owner is cast to the
 * matching type on each change, so kind and owner must agree or the cast throws.
 */
package app.assets

import tabs.AssetsPagerViewModel
import app.settings2.PrefsRegistry
import pivot.table.TableWidgetBase
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// kind 0: pager adapter data, 1: selected home tab index, otherwise: a selection set
class ObservedPropertyHandler<T>(
    initialValue: T,
    val owner: Any,
    val kind: Int
) : ObservableProperty<T>(initialValue) {

    @Suppress("UNCHECKED_CAST")
    constructor(viewModel: AssetsPagerViewModel) : this(0 as T, viewModel, 1) {
    }

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        when ( kind ) {
            0 -> {
                (owner as AssetsPagerAdapter).notifyDataSetChanged()
            }
            1 -> {
                val new = newValue as Int
                val old = oldValue as Int
                owner as AssetsPagerViewModel
                // The index is saved only when the scope argument is absent and the value really
                // changed; a negative index such as -1 is stored as 0.
                if (owner.scopeArgMissing && old != new) {
                    val editor = PrefsRegistry.getUiPrefs().preferences.edit()
                    editor.putInt("lastHomeTabIndex", maxOf(new, 0))
                    editor.apply()
                }
            }
            else -> {
                newValue as Set<*>
                // Compared by set equality, so reassigning the same elements does not reapply the
                // selection.
                if (oldValue as Set<*> != newValue) {
                    owner as TableWidgetBase
                    owner.applySelection()
                }
            }
        }
    }
}
