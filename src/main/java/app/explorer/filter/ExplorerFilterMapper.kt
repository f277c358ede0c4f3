/*
 * Acts as the lambda for each step of ExplorerFilterBuilder's column pipelines, with kind choosing
 * the behaviour. Kinds 0 and 2 are name filters. Kinds 1 and 3, and any other value, map a column
 * name to a dimension, measure or date filter item and record that type in the builder's
 * fieldTypes.
 */
package app.explorer.filter

import com.salesforce.easdk.impl.ui.data.FilterItemType
import com.salesforce.easdk.impl.ui.data.explorer.CF1DateExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.CF1MeasureExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.CF2DateExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.CF2MeasureExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.DimensionExplorerFilterItem

class ExplorerFilterMapper(
    private val builder: ExplorerFilterBuilder,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                val name = p as String
                // True for an empty name or one found in lazyValidNames; the builder uses this
                // with filterNot, so such names are dropped.
                name.isEmpty() || (builder.lazyValidNames.value as Set<*>).contains(name)
            }
            1 -> {
                val name = p as String
                builder.fieldTypes[name] = FilterItemType.Dimension
                DimensionExplorerFilterItem(name, builder.getContainer())
            }
            2 -> {
                val name = p as String
                name.isEmpty() || (builder.lazyValidNames.value as Set<*>).contains(name)
            }
            3 -> {
                val name = p as String
                builder.fieldTypes[name] = FilterItemType.Measure
                // CF2 or CF1 is decided for each name at mapping time from the presenter's current
                // step adapter.
                if (builder.lensPresenter.getRuntimeStepAdapter().isCF2Query) {
                    CF2MeasureExplorerFilterItem(name, builder.getContainer())
                } else {
                    CF1MeasureExplorerFilterItem(name, builder.getContainer())
                }
            }
            else -> {
                // Any kind not matched above, 4 included, builds a date item.
                val name = p as String
                builder.fieldTypes[name] = FilterItemType.Date
                val presenter = builder.lensPresenter
                if (presenter.getRuntimeStepAdapter().isCF2Query) {
                    val version = presenter.explorerController.runtimeEngine.isNewDateVersion
                    CF2DateExplorerFilterItem(name, builder.getContainer(), version)
                } else {
                    val version = presenter.explorerController.runtimeEngine.isNewDateVersion
                    CF1DateExplorerFilterItem(name, builder.getContainer(), version)
                }
            }
        }
    }
}
