/*
 * Shows a report screen driven by a ReportFilterViewModel. onViewCreated ties each of the view
 * model's LiveData streams to a handler that updates views, starts an activity or rebuilds the
 * options menu. handleLoadingState is the hub: it sets the visibility of the eight cached menu
 * items from the current ReportEvent and view-model values, then picks an error message or the
 * spinner for the content area. The menu items exist only after onCreateOptionsMenu runs, and
 * invalidateOptionsMenu re-runs that path when chart data or favoriteState changes. EventBus
 * subscribers pass app background and foreground changes to the view model and swap the favourite
 * items after a FavoriteEvent.
 */
package com.salesforce.easdk.impl.ui.report.view

import androidx.fragment.app.Fragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard3.BaseStateFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.salesforce.analytics.chart.eclairng.ChartData
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.shared.NoNetworkConnectionException
import com.salesforce.easdk.impl.data.table.TableData
import com.salesforce.easdk.impl.network.ApiException
import com.salesforce.easdk.impl.ui.data.MetricsDialogFragment
import com.salesforce.easdk.impl.ui.report.model.ReportSummaryInfo
import event.Event
import app.ui.binding.ScrollableTableBinding
import app.events2.AppBackgroundedEvent
import app.events2.AppForegroundedEvent
import app.events2.FavoriteEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.filter2.ReportEmptyState
import app.filter2.ReportErrorState
import app.filter2.ReportEvent
import app.filter2.ReportFilterViewModel
import app.filter2.ReportViewModelFactory
import app.filter2.ReportLoadErrorType
import app.filter2.ReportLoadedState
import app.filter2.ReportTimeoutException
import app.chart.picker.ReportLinkSpan
import app.chart.picker.ReportNavFragment
import app.chart.picker.VizTrayFragment
import sdk.bootstrap.AnalyticsSdk
import sdk.bootstrap.ServiceFactory
import app.table.SelectionHost
import com.salesforce.easdk.impl.ui.widgets.table.view.setTableClickListener
import util.StringUtils

/**
 * Fragment to show report details.
 */
class OAReportFragment : BaseStateFragment<ScrollableTableBinding>(),
    SelectionHost {

    /**
     * Returned by isRetainingState, so the base class is always told that state is retained.
     */
    private val enabled: Boolean = true

    /**
     * These stay null until onCreateOptionsMenu fills them, and every visibility update goes
     * through ?., so updates made before the menu exists change nothing.
     */
    private var menuRefresh: MenuItem? = null
    private var menuChangeChartType: MenuItem? = null
    private var menuBottomSheet: MenuItem? = null
    private var menuFilter: MenuItem? = null
    private var menuMetrics: MenuItem? = null
    private var menuFavorite: MenuItem? = null
    private var menuUnfavorite: MenuItem? = null
    private var menuShare: MenuItem? = null
    // The favourite menu items and the report's event handler, under the names its callbacks use.
    val addFavoriteItem get() = menuFavorite
    val removeFavoriteItem get() = menuUnfavorite
    fun handleReportEvent(event: ReportEvent?) = handleLoadingState(event)

    /**
     * Scoped to this fragment; the factory reads requireArguments(), so the fragment must be
     * created with an arguments bundle or the first access throws IllegalStateException.
     */
    internal val reportViewModel: ReportFilterViewModel by viewModels {
        ReportViewModelFactory(requireArguments())
    }

    override fun isRetainingState(): Boolean = enabled

    /**
     * Delivered on the main thread by EventBus, so the view model is told of the change on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppBackgroundedEvent) {
        reportViewModel.onAppBackgrounded()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppForegroundedEvent) {
        reportViewModel.onAppForegrounded()
    }

    /**
     * Worked case: rs is ReportLoadedState and chart data is present; favoriteState true shows
     * change-chart-type and hides the bottom-sheet item, false does the reverse, and null hides
     * both. With rs null, every item except share is hidden.
     */
    private fun handleLoadingState(rs: ReportEvent?) {
        menuRefresh?.apply {
            // Refresh stays hidden both before any state arrives and while ReportEmptyState (the
            // loading case below) is current.
            isVisible = rs != null && rs != ReportEmptyState
        }
        menuFilter?.apply {
            isVisible = rs == ReportLoadedState
        }
        menuChangeChartType?.apply {
            isVisible = rs == ReportLoadedState
                    && reportViewModel.favoriteState().value == true
                    && reportViewModel.chartData().value != null
        }
        menuBottomSheet?.apply {
            isVisible = rs == ReportLoadedState
                    && reportViewModel.favoriteState().value == false
                    && reportViewModel.chartData().value != null
        }
        AnalyticsSdk.getPreferencesHelper()
        val context = AnalyticsSdk.getContext()
        // Reads the debug flag from the preferences file named by the package name plus
        // "_preferences", defaulting to false when it is unset.
        val showGaugeDebugInfo = context
            .getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .getBoolean(context.getString(R.string.sf__report_gauge_debug_info), false)
        menuMetrics?.apply {
            isVisible = rs == ReportLoadedState && showGaugeDebugInfo
        }
        // Read once so both favourite items use the same value, and exactly one of them shows once
        // the report is loaded.
        val isFav = reportViewModel.isFavorite()
        menuFavorite?.apply {
            isVisible = rs == ReportLoadedState && !isFav
        }
        menuUnfavorite?.apply {
            isVisible = rs == ReportLoadedState && isFav
        }
        menuShare?.apply {
            // Share also shows for a null or loaded state, but only when the instance URL is
            // non-blank, since the shared link is built from it.
            isVisible = rs !is ReportErrorState && rs !is ReportEmptyState && !ServiceFactory.getCurrentInstanceUrl().isBlank()
        }

        // Only an error state or the empty state changes the content area; loaded and null leave
        // the views as they are.
        when (rs) {
            // Set of errors that we expect to get so we can show a specific message for each type.
            is ReportErrorState -> when (rs.throwable) {
                is NoNetworkConnectionException -> {
                    // A lost connection uses the base class's empty state instead of an error
                    // picture.
                    showEmptyState()
                }
                is ReportLoadErrorType -> {
                    // The message is the error text, a blank line, then the file name; both spans
                    // run over the whole name, from 0 to its length, making it a tappable
                    // ReportLinkSpan and colouring it blue.
                    val message = SpannableStringBuilder()
                    val fileName = requireContext().getString(R.string.report_offline_file_name)
                    val linkSpan = ReportLinkSpan(this)
                    message
                        .append(requireContext().getString(R.string.report_offline_error_message))
                        .append("\n")
                        .append("\n")
                        .append(
                            SpannableString(fileName).apply {
                                setSpan(
                                    linkSpan, 0,
                                    fileName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    ForegroundColorSpan(
                                        requireContext().getColor(R.color.sf__blue_400)
                                    ), 0, fileName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            })

                    showError(R.drawable.sf__bear_generic_error, message)
                }
                is ReportTimeoutException -> {
                    val message = requireContext().getString(R.string.report_timeout_error_message)
                    showError(R.drawable.sf__bear_generic_error, message)
                }
                is ApiException -> when {
                    // Only ApiExceptions flagged isApiGapError get their own message; every other
                    // ApiException falls through to the default error.
                    rs.throwable.isApiGapError -> {
                        val message =
                            requireContext().getString(R.string.report_gap_error_message)
                        showError(R.drawable.sf__bear_generic_error, message)
                    }
                    else -> {
                        showDefaultError()
                    }
                }
                else -> {
                    showDefaultError()
                }
            }
            ReportEmptyState -> {
                // ReportEmptyState means no data has arrived yet, so the spinner is shown.
                showLoading()
            }
            ReportLoadedState,
            null -> {
                //Do nothing
            }
        }
    }

    /**
     * Each emission installs a new adapter instead of updating the current one.
     */
    private fun handleSummaryInfo(summaryInfo: ReportSummaryInfo) {
        binding.recyclerView.adapter = ReportSummaryAdapter(summaryInfo)
    }

    /**
     * The fuller form of this handler (FunctionReferenceDispatcher kind 12): a table with rows
     * shows the content in place of the spinner, an empty one the no-results message.
     */
    private fun handleTableData(tableData: TableData) {
        app.callbacks.FunctionReferenceDispatcher(this, 12)(tableData)
    }

    private fun handleOpenUrlEvent(event: Event<String>) {
        // Acts only when getContentIfNotHandled returns a value; a null return starts nothing.
        event.getContentIfNotHandled()?.let { url ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    private fun handleOpenRecordEvent(event: Event<String>) {
        event.getContentIfNotHandled()?.let { recordId ->
            val recordUrl = ServiceFactory.getCurrentInstanceUrl() + "/lightning/r/" + recordId + "/view"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(recordUrl)))
        }
    }

    private fun handleChartData(chartData: ChartData?) {
        // The chart sheet draws the chart (in the type the viz tray picked); menu visibility depends on whether chart data is present
        app.callbacks.FunctionReferenceDispatcher(this, 15)(chartData)
        // Rebuilding the menu calls onCreateOptionsMenu again, which re-runs handleLoadingState so
        // the chart-dependent items follow the new data.
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * The value is read again through favoriteState() when the rebuilt menu runs
     * handleLoadingState.
     */
    private fun handleChartVisibility(isChartVisible: Boolean) {
        // Menu visibility depends on whether the chart is shown
        requireActivity().invalidateOptionsMenu()
    }

    private fun handleErrorMessage(event: Event<String>) {
        event.getContentIfNotHandled()?.let { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * These views are handed to the base state class for its loading, message and error displays.
     */
    override val messageView: TextView
        get() = binding.offlineView

    override val progressBar: ProgressBar
        get() = binding.progressBar

    override val container: ViewGroup
        get() = binding.content

    override val viewFlipper: ViewFlipper
        get() = binding.viewFlipper

    override val errorView: TextView
        get() = binding.errorView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_oa_report, container, false)

    override fun onStart() {
        super.onStart()
        // Every start tells the view model the app is in the foreground, the same call the
        // AppForegroundedEvent subscriber makes.
        reportViewModel.onAppForegrounded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Note: Using hasOptionsMenu(true) to control menu items for the fragment
        setHasOptionsMenu(true)

        // The width in dp is passed before any observer is attached.
        reportViewModel.setScreenWidth(
            resources.configuration.screenWidthDp
        )

        val fragment = childFragmentManager.fragments
        // The child fragment manager restores dialogs after recreation; dismissing them here means
        // they only reopen from the menu.
        for (f in fragment) {
            // Dismiss any dialog fragment hosted by this fragment
            (f as? DialogFragment)?.dismiss()
        }

        binding.tableView.setTableClickListener(this)
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.toolbarLayout)
        // The sheet starts hidden each time the view is created.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)

        binding.contentLayout.setOnClickListener {
            // A tap switches between hidden and collapsed; expanded or moving states match neither
            // branch, so a tap then does nothing.
            when (bottomSheetBehavior.state) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }
        }
        // Every observer is bound to viewLifecycleOwner, so it stops at onDestroyView and is
        // registered again for the next view.
        reportViewModel.loadingState().observe(viewLifecycleOwner, Observer {
            handleLoadingState(it)
        })
        reportViewModel.titleState().observe(viewLifecycleOwner, Observer {
            (requireActivity() as AppCompatActivity).supportActionBar?.run {
                title = it
                show()
            }
        })
        reportViewModel.summaryInfo().observe(viewLifecycleOwner, Observer {
            handleSummaryInfo(it)
        })
        reportViewModel.tableData().observe(viewLifecycleOwner, Observer {
            handleTableData(it)
        })
        reportViewModel.openUrlEvent().observe(viewLifecycleOwner, Observer {
            handleOpenUrlEvent(it)
        })
        reportViewModel.openRecordEvent().observe(viewLifecycleOwner, Observer {
            handleOpenRecordEvent(it)
        })
        reportViewModel.chartData().observe(viewLifecycleOwner, Observer {
            handleChartData(it)
        })
        reportViewModel.favoriteState().observe(viewLifecycleOwner, Observer {
            handleChartVisibility(it)
        })
        reportViewModel.errorMessage().observe(viewLifecycleOwner, Observer {
            handleErrorMessage(it)
        })
        // Lays out the summary list horizontally.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onTableScrolled(dx: Int, dy: Int) {
        // Only calls with dx of zero or less pass dy on: (5, 20) is ignored, while (0, 20) stores
        // 20.
        if (dx > 0) {
            return
        }

        reportViewModel.setScrollOffset(dy)
    }

    override fun onColumnWidthChanged(column: Int, width: Int) {
        reportViewModel.setColumnWidth(column, width)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsSdk.getPreferencesHelper()
    }

    /**
     * Runs at first creation and after each invalidateOptionsMenu; the closing handleLoadingState
     * call keeps a freshly inflated menu from showing its layout defaults.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.oa_report_options_menu, menu)
        menuRefresh = menu.findItem(R.id.action_refresh)
        menuChangeChartType = menu.findItem(R.id.action_change_charttype)
        menuBottomSheet = menu.findItem(R.id.action_change_chart_or_filter)
        menuFilter = menu.findItem(R.id.action_filter)
        menuMetrics = menu.findItem(R.id.action_metrics)
        menuFavorite = menu.findItem(R.id.action_favorite)
        menuUnfavorite = menu.findItem(R.id.action_unfavorite)
        menuShare = menu.findItem(R.id.action_share)

        handleLoadingState(reportViewModel.loadingState().value)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_refresh -> {
                refreshReport()
                true
            }
            R.id.action_change_charttype -> {
                // The tag lookup keeps a second tap from opening a second tray while one is shown.
                var fragment = childFragmentManager.findFragmentByTag("ChangeChartTypeFragment")
                if (fragment == null) {
                    fragment =
                        VizTrayFragment()
                    fragment.show(
                        childFragmentManager,
                        "ChangeChartTypeFragment"
                    )
                }
                true
            }
            R.id.action_change_chart_or_filter -> {
                // Expands the same sheet that a tap on the content toggles between hidden and
                // collapsed.
                BottomSheetBehavior.from(binding.toolbarLayout).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
                true
            }
            R.id.action_filter -> {
                // An existing filter dialog with this tag is left as it is.
                val fragment =
                    childFragmentManager.findFragmentByTag("OAReportFilterHostFragment") as ReportNavFragment?
                if (fragment == null) {
                    val fragmentManager = childFragmentManager
                    if (fragmentManager.findFragmentByTag("OAReportFilterHostFragment") == null) {
                        ReportNavFragment().show(
                            fragmentManager,
                            "OAReportFilterHostFragment"
                        )
                    }
                }
                true
            }
            R.id.action_metrics -> {
                MetricsDialogFragment.showIn(
                    this,
                    reportViewModel.metricsData()
                )
                true
            }
            R.id.action_favorite -> {
                reportViewModel.addFavorite()
                true
            }
            R.id.action_unfavorite -> {
                reportViewModel.removeFavorite()
                true
            }
            R.id.action_share -> {
                shareMenuItemOnClick()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    /**
     * Shares a Lightning link to the report through the system chooser.
     */
    private fun shareMenuItemOnClick() {

        val instanceURL = ServiceFactory.getCurrentInstanceUrl()
        val context = requireContext()
        val reportId: String = reportViewModel.reportId()
        // The id passes through StringUtils.encodeToUtf8 before it goes into the link path.
        val encodedReportId = StringUtils.encodeToUtf8(reportId)

        val reportUrl = "$instanceURL/lightning/r/Report/$encodedReportId/view"

        // Sends the link as plain text through the system chooser, titled with the share string.
        ShareCompat.IntentBuilder(context).run {
            setText(reportUrl)
            setType("text/plain")
            setChooserTitle(R.string.sf__share_report_title)
            startChooser()
        }
    }

    private fun refreshReport() {

        // The caches are cleared before the view model is asked to reload.
        AnalyticsSdk.clearCaches(false)
        reportViewModel.refreshReport()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteEvent(favoriteEvent: FavoriteEvent) {
        // The state is read from the view model, not from the event, so the toast and the two
        // items follow isFavorite().
        if (reportViewModel.isFavorite()) {
            Toast
                .makeText(context, R.string.report_add_favorite, Toast.LENGTH_SHORT)
                .show()
            menuFavorite?.apply {
                isVisible = false
            }
            menuUnfavorite?.apply {
                isVisible = true
            }
        } else {
            Toast
                .makeText(context, R.string.report_remove_favorite, Toast.LENGTH_SHORT)
                .show()

            menuFavorite?.apply {
                isVisible = true
            }
            menuUnfavorite?.apply {
                isVisible = false
            }
        }
    }

    companion object {

        const val INITIAL_VALUE = 0
    }
}

/**
 * The report screen that a report sheet or filter screen sits in, however deep (the filter screens sit in the
 * filter sheet's nav host): its report view model is theirs.
 */
internal fun Fragment.reportFragment(): Fragment =
    generateSequence(requireParentFragment()) { it.parentFragment }.first { it is OAReportFragment }
