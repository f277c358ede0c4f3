/*
 * Turns explorer filter items into the field name and the one-line summary shown for each filter.
 * It serves as the item delegate and also as its own remote search listener. Field names and
 * dimension-style summaries come from methods called on the explorer script object. Measure and
 * date summaries are built locally from localized string resources. launchFilterChange creates a
 * FilterUpdateRunner inside a coroutine on the fragment's view lifecycle scope.
 */
package app.explorer.filter

import com.salesforce.easdk.R

import androidx.lifecycle.coroutineScope
import app.lens.actions.ExplorerPresenter
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator.BETWEEN
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator.EQUALS as EQ
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator.GREATER as GT
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator.GREATER_OR_EQUALS as GTE
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator.IS_NOT_NULL
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator.IS_NULL
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator.LESSER as LT
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator.LESSER_OR_EQUALS as LTE
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator.NOT_EQUALS as NE
import com.salesforce.easdk.impl.ui.data.explorer.BaseExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.DateExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.DimensionExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.MeasureExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.UnknownExplorerFilterItem
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch
import sdk.bootstrap.AnalyticsSdk

class FilterDetailFormatter(lensPresenter: ExplorerPresenter) :
    SearchListener,
    ExplorerFilterItem.Delegate {
    /**
     * Both values are read once, at construction. If the presenter later swaps its explorer or
     * step adapter, this formatter keeps the old one.
     */
    val explorer = lensPresenter.explorerController.explorerProvider.explorer
    val runtimeStepAdapter = lensPresenter.getRuntimeStepAdapter()

    /**
     * Coroutines launched in this scope are cancelled when the fragment's view lifecycle is
     * destroyed.
     */
    val viewLifecycleScope = lensPresenter.fragment.viewLifecycleOwner.lifecycle.coroutineScope

    fun launchFilterChange(
        item: ExplorerFilterItem,
        before: () -> Any?,
        after: () -> Any?
    ) {
        // The runner only receives before and after here; it gets them unevaluated, together with
        // this formatter.
        viewLifecycleScope.launch { FilterUpdateRunner(before, after, item, this@FilterDetailFormatter) }
    }

    /**
     * Calls the script's getFormattedFilterFieldName with the item's column name and reads the
     * result as a string.
     */
    override fun formatName(item: ExplorerFilterItem): String =
        explorer.callMethod("getFormattedFilterFieldName", item.columnName).asString()

    override fun formatDetail(item: ExplorerFilterItem): String =
        when (item) {
            is MeasureExplorerFilterItem -> {
                // Null checks have no bound to show, so both strings are empty. Otherwise min and
                // max are formatted with the default locale's number format, so 1234.5 becomes
                // "1,234.5" in an English locale.
                val (min, max) = when (item.operator) {
                    IS_NULL, IS_NOT_NULL -> "" to ""
                    else -> {
                        val format = NumberFormat.getNumberInstance(Locale.getDefault())
                        format.format(item.min) to format.format(item.max)
                    }
                }

                // Each single-bound operator fills its string with min alone. BETWEEN is the only
                // case that also uses max. Any operator not listed falls back to "? " followed by
                // min.
                when (item.operator) {
                    GT -> AnalyticsSdk.getContext().getString(R.string.filter_detail_measure_gt, min)
                    GTE -> AnalyticsSdk.getContext().getString(R.string.filter_detail_measure_gte, min)
                    LT -> AnalyticsSdk.getContext().getString(R.string.filter_detail_measure_lt, min)
                    LTE -> AnalyticsSdk.getContext().getString(R.string.filter_detail_measure_lte, min)
                    EQ -> AnalyticsSdk.getContext().getString(R.string.filter_detail_measure_eq, min)
                    NE -> AnalyticsSdk.getContext().getString(R.string.filter_detail_measure_ne, min)
                    // For these two operators min is the empty string, so the resource receives an
                    // empty argument.
                    IS_NULL -> AnalyticsSdk.getContext().getString(R.string.filter_detail_no_value, min)
                    IS_NOT_NULL -> AnalyticsSdk.getContext().getString(R.string.filter_detail_any_measure, min)
                    BETWEEN -> AnalyticsSdk.getContext().getString(
                        R.string.filter_detail_measure_between,
                        min,
                        max
                    )

                    else -> "? $min"
                }
            }

            is DateExplorerFilterItem -> {
                // Null checks show the operator's own label. Any other operator shows the selected
                // range's localized text, or an empty string when no range is selected.
                when (item.operator) {
                    IS_NULL, IS_NOT_NULL -> item.operator.label

                    else -> item.selectedDateRange?.toLocalizedString.orEmpty()
                }
            }

            else -> {
                // Any other item must be a BaseExplorerFilterItem, or this cast throws
                // ClassCastException.
                item as BaseExplorerFilterItem
                // More than three selections are summarised as a count
                if (item.numOfSelections > 3) {
                    "${item.operator.code} ${
                        AnalyticsSdk.getContext().getString(
                            R.string.filter_detail_selections_subtitle,
                            item.numOfSelections
                        )
                    }"
                } else {
                    // Three or fewer selections, including zero, are formatted by the script's
                    // getFormattedFilterOperatorAndValue from the item's compact filter JSON. The
                    // script's result is turned into text with toString.
                    explorer.callMethod(
                        "getFormattedFilterOperatorAndValue",
                        item.toCompactFormFilterJson()
                    ).toString()
                }
            }
        }

    /**
     * Remote searches started for these items report back to this same formatter.
     */
    override val remoteSearchListener: SearchListener
        get() = this
}
