/*
 * Supplies the tabs of a filter pager and builds one filter page per position. It picks between
 * two modes by the same test everywhere: with no dashboard owner but a fragment manager, tabs
 * follow ComparisonOperator, and otherwise they follow DimensionFilterOperator. instantiateItem
 * builds a list, text or empty page for the tab's operator, attaches its view to the pager and
 * returns the page itself as the pager's key object. destroyItem and isViewFromObject map that key
 * back to its view, and setPrimaryItem records the page the pager currently shows.
 */
package globalfilter.ui

import com.salesforce.easdk.R

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.dashboard.filter.LabelData
import app.dashboard3.DashboardController
import app.filter.ComparisonOperator
import app.filter.FilterOption
import app.widget.list.SelectionListener
import com.salesforce.easdk.impl.ui.data.DimensionFilterOperator
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class FilterPagerAdapter(
    listSelectorViewContainer: SelectionListener,
    val owner: DashboardController?,
    val fragmentManager: FragmentManager?,
    val filterItem: GlobalFilterItem?,
    val dimensionValues: ArrayList<LabelData>?,
    val filterValues: ArrayList<FilterOption>?,
    _selectedValues: List<LabelData>,
    val hasNoValues: Boolean,
    val isPlain: Boolean,
) : PagerAdapter() {
	var currentPage: FilterItemBase? = null
	val listContainer = listSelectorViewContainer
	/**
	 * Held as a set so repeated selections collapse and each page can test membership directly.
	 */
	val selectedValues = _selectedValues.toSet()

	override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
		val pageLayout = item as FilterItemBase
		container.removeView(pageLayout.view)
	}

	override fun getCount(): Int {
		val showDate = owner == null && fragmentManager != null
		val tabLabels = if (showDate) ComparisonOperator.defaultOperators.size else DimensionFilterOperator.labels.size
		return tabLabels
	}

	override fun getPageTitle(i: Int): CharSequence {
		if (owner == null && fragmentManager != null) {
			return ComparisonOperator.defaultOperators[i].operator.label
		}
		return DimensionFilterOperator.labels[i]
	}

	override fun instantiateItem(viewGroup: ViewGroup, i: Int): Any {
		val container = viewGroup as ViewPager
		val classicFilter = owner == null && fragmentManager != null
		val filterPage: FilterItemBase = if (classicFilter) {
			val filterValues = filterValues
			// Tab position i is read as a ComparisonOperator ordinal. The six comparison operators
			// get a value list, and the three text operators get a free-text page seeded with the
			// selected values' raw strings.
			if (!hasNoValues && !isPlain) {
				val matchType = ComparisonOperator.values()[i]
				when (matchType) {
					ComparisonOperator.Equals, ComparisonOperator.NotEquals, ComparisonOperator.LesserThan,
					ComparisonOperator.LesserThanOrEqual, ComparisonOperator.GreaterThan, ComparisonOperator.GreaterThanOrEqual ->
							ListSelectorPage(container, filterItem, null, listContainer, null, matchType, null, filterValues, selectedValues, fragmentManager)
					ComparisonOperator.Contains, ComparisonOperator.DoesNotContain, ComparisonOperator.StartsWith ->
							TextFilterItem(container, filterItem, null, null, matchType, selectedValues.map { it.value }.toSet())
				}
			} else {
				// With hasNoValues or isPlain set, every tab gets the same Equals list page, and
				// hasNoValues is passed on as the page's isHidden flag.
				ListSelectorPage(container, filterItem, null, listContainer, null, ComparisonOperator.Equals, null, filterValues, selectedValues, null, hasNoValues, isPlain)
			}
		} else {
			val operator = DimensionFilterOperator.byOrdinal(i)
			when (operator) {
				DimensionFilterOperator.Equals, DimensionFilterOperator.NotEquals ->
						ListSelectorPage(container, filterItem, owner, listContainer, operator, null, dimensionValues, null, selectedValues, null)
				DimensionFilterOperator.Contains ->
					TextFilterItem(container, filterItem, owner, operator, null, selectedValues.map { it.value }.toSet())
				// These operators take no values, so the page only shows an inflated placeholder
				// layout.
				DimensionFilterOperator.IsNull, DimensionFilterOperator.IsNotNull ->
						EmptyListFilter(filterItem, owner).apply {
							this.operator = operator
							view = LayoutInflater.from(container.context).inflate(R.layout.empty_filter, container, false)
						}
			}
		}

		// Each page adds its own view here and removes it in destroyItem(), and isViewFromObject()
		// matches pages to views by identity.
		container.addView(filterPage.view)

		return filterPage
	}

	override fun isViewFromObject(view: View, item: Any): Boolean = (item as FilterItemBase).view === view

	override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
		// Updated each time the pager settles on a page, so currentPage is null until the first
		// call.
		currentPage = item as FilterItemBase
	}
}
