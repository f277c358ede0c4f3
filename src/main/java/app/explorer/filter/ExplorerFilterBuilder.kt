/*
 * Builds the list of fields that can be filtered in the explorer and rebuilds filter items read
 * back from a query. The dimensions list is computed once, when the builder is made. Measure, date
 * and dimension columns from the dataset metadata are mapped into empty filter items, and as each
 * one is mapped its name and kind are stored in fieldTypes. createFilterItem later looks the field
 * name up there to pick the item class, choosing CF2 or CF1 variants from the current step
 * adapter.
 */
package app.explorer.filter

import app.collection.ui.CollectionUtils
import app.lens.actions.ExplorerPresenter
import app.util.ComparatorHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator
import com.salesforce.easdk.impl.ui.data.FilterItemType
import com.salesforce.easdk.impl.ui.data.explorer.BaseExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.CF1DateExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.CF1MeasureExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.CF2DateExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.CF2MeasureExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.DimensionExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.UnknownExplorerFilterItem
import explorer.ui.ExplorerMapper

class ExplorerFilterBuilder(val lensPresenter: ExplorerPresenter) {

    private val lazyContainer: Lazy<Any?> =
        lazy(FieldSetSupplier(this, 0))
    val lazyValidNames: Lazy<Any?> =
        lazy(FieldSetSupplier(this, 1))
    /**
     * Filled only as a side effect of building dimensions; a name that never appeared there makes
     * createFilterItem fall back to Unknown.
     */
    internal val fieldTypes: MutableMap<String, FilterItemType> = LinkedHashMap()

    @Suppress("UNCHECKED_CAST")
    val dimensions: List<ExplorerFilterItem> = run {
        // Missing metadata or a missing column list yields an empty sequence, so that group adds
        // nothing.
        val measures = (lensPresenter.explorerController.dataset.getDatasetXMD()?.getMeasures()?.asSequence() ?: emptySequence())
            .filter(ExplorerMapper(5))
            .mapNotNull(ExplorerMapper(6))
            .filterNot { name -> ExplorerFilterMapper(this, 2).invoke(name) as Boolean }
            .map(ExplorerFilterMapper(this, 3))

        val dates = (lensPresenter.explorerController.dataset.getDatasetXMD()?.getDates()?.asSequence() ?: emptySequence())
            .filter(ExplorerMapper(7))
            .mapNotNull(ExplorerMapper(8))
            .filterNot(ExplorerMapper(9))
            .map(ExplorerFilterMapper(this, 4))

        val dimensions = (lensPresenter.explorerController.dataset.getDatasetXMD()?.getDimensions()?.asSequence() ?: emptySequence())
            .filter(ExplorerMapper(3))
            .mapNotNull(ExplorerMapper(4))
            .filterNot { col -> ExplorerFilterMapper(this, 0).invoke(col) as Boolean }
            .map(ExplorerFilterMapper(this, 1))

        (measures + dates + dimensions).sortedWith(ComparatorHelper(2)).toList() as List<ExplorerFilterItem>
    }

    var selectedFilters: List<ExplorerFilterItem> = emptyList()
    var pendingFilters: List<ExplorerFilterItem> = emptyList()

    fun getContainer(): FilterDetailFormatter {
        return lazyContainer.value as FilterDetailFormatter
    }

    /** A filter read from a query: [args] is its name, values and operator as a list. */
    @Suppress("UNCHECKED_CAST")
    fun createFilterItem(args: Any): BaseExplorerFilterItem = createFilterItem(args as List<Any?>)

    /**
     * The casts throw ClassCastException when the parsed name, values or operator have another
     * type.
     */
    fun createFilterItem(args: List<Any?>): BaseExplorerFilterItem {
        val parsed = FilterArgsParser.parseArgs(args)
        val fieldName = parsed.first as String
        val operation = parsed.second as List<*>
        val filterOp = parsed.third as FilterOperator

        // For example, a name never collected from the metadata maps to Unknown and gives an
        // UnknownExplorerFilterItem.
        val fieldType = fieldTypes[fieldName] ?: FilterItemType.Unknown

        return when (fieldType) {
            is FilterItemType.Date -> {
                val container = getContainer()
                val newVersion = lensPresenter.explorerController.runtimeEngine.isNewDateVersion
                // The CF2 or CF1 class is chosen on each call from the current step adapter, not
                // from the one seen when dimensions was built.
                if (lensPresenter.getRuntimeStepAdapter().isCF2Query) {
                    CF2DateExplorerFilterItem(fieldName, container, newVersion, filterOp, CollectionUtils.asListOrEmpty(operation))
                } else {
                    CF1DateExplorerFilterItem(fieldName, container, newVersion, filterOp, CollectionUtils.asListOrEmpty(operation))
                }
            }
            FilterItemType.Dimension -> {
                DimensionExplorerFilterItem(fieldName, getContainer(), filterOp, CollectionUtils.asListOrEmpty(operation))
            }
            FilterItemType.Measure -> {
                if (lensPresenter.getRuntimeStepAdapter().isCF2Query) {
                    CF2MeasureExplorerFilterItem(fieldName, getContainer(), filterOp, CollectionUtils.asListOrEmpty(operation))
                } else {
                    CF1MeasureExplorerFilterItem(fieldName, getContainer(), filterOp, CollectionUtils.asListOrEmpty(operation))
                }
            }
            FilterItemType.Unknown -> {
                UnknownExplorerFilterItem(fieldName, getContainer(), filterOp, CollectionUtils.asListOrEmpty(operation))
            }
        }
    }
}
