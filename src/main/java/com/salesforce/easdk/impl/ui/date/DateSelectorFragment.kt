/*
 * Shows the date filter modes as pager pages with matching tabs and forwards a chosen date range
 * to the parent fragment, which must implement DateSelectorListener. The adapter builds its modes
 * from the navigation arguments, and the page on screen decides which view-model value counts as
 * the current range and operator. openDialog copies the arguments with that state and dashboard
 * mode off, then shows a DateSelectorDialog in the parent's child fragment manager.
 */
package com.salesforce.easdk.impl.ui.date

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy

import app.scripting.ViewBindingProperty
import dateFilter.DateFilterViewModel
import app.datefilter.DateSelectorArgs
import app.datefilter.DateSelectorArgsLambda
import app.datefilter.DateSelectorDialog
import app.datefilter.DateSelectorListener
import app.datefilter.DispatchLambda
import app.datefilter.FilterModePagerAdapter

import com.salesforce.easdk.R
import app.ui.binding.TabViewPagerBinding as TcrmDateSelectorFragmentBinding
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.DateRuntimeHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeAbstractDateRange
import com.salesforce.easdk.impl.ui.data.DateFilterOperator

class DateSelectorFragment : Fragment(R.layout.tcrm_date_selector_fragment), DateSelectorHost,
    DateSelectorListener, DateRangeCallback {

    internal val binding: TcrmDateSelectorFragmentBinding by ViewBindingProperty()

    companion object {
        // Fragment tag under which openDialog shows the dialog.
        private const val TAG = "DateSelectorDialogFragment"
    }

    internal val viewModel: DateFilterViewModel by viewModels(
        ownerProducer = DateSelectorArgsLambda(this, 1),
        factoryProducer = { DispatchLambda(this, 0)() as ViewModelProvider.Factory }
    )
    internal val args: DateSelectorArgs by NavArgsLazy(DateSelectorArgs::class, DateSelectorArgsLambda(this, 0))
    /**
     * Set in onViewCreated; before that, range reads null and selection reads Between.
     */
    private var pagerAdapter: FilterModePagerAdapter? = null

    /** The arguments, under the name the date selector's state reads them by. */
    fun getSelectorArgs(): DateSelectorArgs = args

    /**
     * Passes the three values on unchanged; the cast fails when there is no parent fragment or it
     * does not implement the listener.
     */
    override fun onDateRangeSelected(
        range: JSRuntimeAbstractDateRange?,
        widgetName: String,
        customDateRangeSql: String?
    ) {
        (parentFragment as DateSelectorListener).onDateRangeSelected(
            range,
            widgetName,
            customDateRangeSql
        )
    }

    /**
     * Both are worked out again on every read, from the page shown at that moment.
     */
    override val range get() = currentDateRange()
    override val selection get() = currentOperator()
    /**
     * Return the same values as range and selection.
     */
    fun u() = range
    fun v() = selection

    /** The embedded selector's calendar-type tap opens the selector as a dialog. */
    override fun onFullScreenClose() = openDialog()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel // instantiate

        pagerAdapter = FilterModePagerAdapter(
            childFragmentManager,
            args
        )
        binding.pager.adapter = pagerAdapter
        binding.tabs.setupWithViewPager(binding.pager)

        // setup pager and tabs based on valid options
        when (pagerAdapter!!.modes.size) {
            // With no modes the pager and tabs are hidden and only the title shows.
            0 -> {
                binding.pager.isVisible = false
                binding.tabs.isVisible = false
                binding.titleView.isVisible = true
            }
            // One mode keeps the pager but drops the tabs; two or more leave both visible.
            1 -> {
                binding.tabs.isVisible = false
            }
        }

        // Starts on the page the arguments name, without animation; openDialog puts the current
        // page there so the dialog opens where the user was.
        binding.pager.setCurrentItem(args.initialPage, false)
    }

    /**
     * Each mode reads its range from a different view-model value; with no adapter yet, or any
     * other mode, it returns null, and the casts expect each value to be a
     * JSRuntimeAbstractDateRange or null.
     */
    private fun currentDateRange(): JSRuntimeAbstractDateRange? {
        return when (pagerAdapter?.let { it.modes[binding.pager.currentItem] }) {
            DateFilterMode.Custom -> {
                when {
                    // A cleared filter gives null. Otherwise presets on a date field (absolute
                    // ones, as the preset list applies them) select endDate, else loadingFlow.
                    viewModel.isValid -> null
                    args.dateField != null -> {
                        viewModel.endDate.value as JSRuntimeAbstractDateRange?
                    }
                    else -> {
                        viewModel.loadingFlow.value as JSRuntimeAbstractDateRange?
                    }
                }
            }
            DateFilterMode.Fiscal -> {
                viewModel.endDate.value as JSRuntimeAbstractDateRange?
            }
            DateFilterMode.SingleDate -> {
                viewModel.loadingFlow.value as JSRuntimeAbstractDateRange?
            }
            else -> null
        }
    }


    /**
     * Only the Fiscal page has its own operator, read from startDate; a null there, and every
     * other mode, gives Between.
     */
    private fun currentOperator(): DateFilterOperator {
        return when (pagerAdapter?.let { it.modes[binding.pager.currentItem] }) {
            DateFilterMode.Fiscal -> {
                viewModel.startDate.value as DateFilterOperator? ?: DateFilterOperator.Between
            }
            else -> DateFilterOperator.Between
        }
    }

    /**
     * Nothing is shown when there is no parent fragment, since both the manager lookup and the
     * show call sit behind safe calls.
     */
    fun openDialog() {
        val defaultDateRange = DateRuntimeHelper.buildDateRangeArray(currentDateRange()?.jsValue)
        val operator = currentOperator()
        val modeIndex = binding.pager.currentItem
        val newArgs = DateSelectorArgs.Builder(args)
            .setInitialPage(modeIndex)
            .setDashboardMode(false)
            .setDefaultDateRange(defaultDateRange)
            .setOperator(operator)
            .build()

        parentFragment?.childFragmentManager
            ?.let { f ->
                DateSelectorDialog().apply { arguments = newArgs.toBundle() }
                    .show(f, TAG)
            }
    }


}
