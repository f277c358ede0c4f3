/*
 * Runs one dashboard screen. In onViewCreated it builds a DashboardController and a bottom sheet,
 * then passes DashboardViewModel LiveData (page data, errors, loading) to the controller and the
 * options menu. Loading starts at once if the network client is ready; otherwise it waits for a
 * sticky NetworkClientReadyEvent. Menu actions (refresh, share, filters, saved views, RI apps,
 * developer tools) go mostly through the presenter. On pause the runtime state string is stored in
 * the view model, and the controller is created from viewModel.dashboardState.
 */
package com.salesforce.easdk.impl.ui.dashboard

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.V_2
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.c_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.datepicker.h_2
import com.salesforce.easdk.impl.R
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeAbstractDateRange
import com.salesforce.easdk.impl.eventbus.DashboardLaunchData
import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.easdk.impl.ui.data.MetricsDialogFragment
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues
import com.salesforce.wave.ui.settings.DeveloperSettingsActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.datefilter.DashboardView
import app.ui.binding.DashboardBinding2
import app.ui.binding.LabelRowBindingBase
import app.events2.DashboardLaunchedEvent
import app.events2.NetworkClientReadyEvent
import app.widget.BaseWidgetView
import app.widget.WidgetView
import app.featureflags.PrefsWrapper
import app.settings2.PrefsRegistry
import app.welbefen.SavedViewPanelFragment
import app.welbefen.SavedViewModel
import app.vallelio.DashboardStateViewModel
import globalfilter.ui.FilterController
import elsalor.RiSelectionFragment
import explorer.ui.ExplorerFlowData
import ui.input.DashboardListener
import ui.input.RangeChangeListener
import ui.input.ValueChangeListener
import app.rangeselector.applyRangeDialog
import sdk.bootstrap.AnalyticsSdk
import bottomsheet.BottomSheetState
import onboarding.OnBoardingPrefs
import app.dashboard2.DispatchHolder
import app.lens.actions.LifecycleCleanup
import app.ui.accessibility.SheetStateCallback
import navigation.NavigationOverflowView
import com.google.android.material.snackbar.Snackbar
import util.ToastUtils
import app.dashboard3.ActionDashboardSelfDirections
import app.dashboard3.BaseStateFragment
import app.dashboard3.DashboardBackKeyListener
import app.dashboard3.DashboardController
import app.dashboard3.DashboardData
import app.dashboard3.DashboardViewModel
import app.dashboard3.DashboardViewModelFactory

/**
 * presenter stays null until onViewCreated, so every presenter call goes through ?. and quietly
 * does nothing before then.
 */
class DashboardFragment : BaseStateFragment<DashboardBinding2>(),
    DashboardView,
    DashboardListener,
    ValueChangeListener,
    RangeChangeListener {
    /**
     * Set when the view is created before the network client is ready. onEvent clears it and
     * starts the load once.
     */
    var pendingNetworkLoad = false
    /**
     * Read on each menu build to show or hide both the settings item and the metrics item.
     */
    var devMenuVisible = false
    var reloadHelper: NavigationOverflowView? = null
    /**
     * Created in onViewCreated and reset in onSaveInstanceState. It stays null before the first
     * view exists.
     */
    var bottomSheetState: BottomSheetState? = null
    /**
     * Set only when the action bar is not fullscreen (see onViewStateRestored). setToolbarText
     * does nothing while it is null.
     */
    var toolbarBinding: LabelRowBindingBase? = null
    /**
     * Kept so showMessage can dismiss the previous snackbar before showing a new one.
     */
    var snackbar: Snackbar? = null
    /**
     * Reused by showProgressDialog. dismissProgressDialog sets it back to null, so the next show
     * builds a fresh dialog.
     */
    var progressDialog: ProgressDialog? = null
    var presenter: DashboardController? = null
    var refreshMenuItem: MenuItem? = null
    var riSelectionMenuItem: MenuItem? = null
    /**
     * These three flags are read only in onCreateOptionsMenu, so a change shows up only after the
     * menu is invalidated.
     */
    var showShareMenu = false
    var showFilterMenu = false
    var filterEnabled = true

    /**
     * All three view models use the same factory over the fragment arguments. They are lazy, so
     * the first read must come after onCreate has rewritten those arguments, and requireArguments
     * throws if there are none.
     */
    val viewModel: DashboardViewModel by viewModels {
        DashboardViewModelFactory(requireArguments())
    }
    val stateViewModel: DashboardStateViewModel by viewModels {
        DashboardViewModelFactory(requireArguments())
    }
    val filterViewModel: SavedViewModel by viewModels {
        DashboardViewModelFactory(requireArguments())
    }

    /**
     * Registered with the back-press dispatcher in onCreate.
     */
    val backPressedCallback = V_2(this, 2)

    /**
     * The base-class state views come from binding, so these getters are valid only while the
     * fragment has a view.
     */
    override val errorView: TextView
        get() = binding.errorView

    override val container: ViewGroup
        get() = binding.content

    override val messageView: TextView
        get() = binding.offlineView

    override val progressBar: ProgressBar
        get() = binding.progressBar

    override val viewFlipper: ViewFlipper
        get() = binding.viewflipper

    val dashboardPageView: DashboardPageView
        get() = binding.dashboardPage

    // The forms the dashboard's tasks and callbacks read this screen's state in.
    val viewsBinding: DashboardBinding2? get() = if (view != null) binding else null
    /**
     * Delegated properties read and write the same backing field. For example, setting
     * globalFiltersEnabled to false disables the filter item on the next menu build.
     */
    var globalFiltersEnabled by this::filterEnabled
    val dashboardViewModel get() = viewModel
    var overflowMenuView by this::reloadHelper
    val infoMenuItem get() = riSelectionMenuItem
    var isShareEnabled by this::showShareMenu
    fun hideProgressDialog() = dismissProgressDialog()
    val widgetActionHandler: DashboardListener get() = this
    fun getDashboardContainer(): ViewGroup = container
    fun getContentView(): View = binding.content
    fun showNoNetworkError() = showEmptyState()
    val errorMessages get() = defaultErrorMessage
    /**
     * Returns null when the presenter or its summary is null. Otherwise each read builds a new
     * tracker around the summary's attribute map.
     */
    val analyticsTracker get() = presenter?.dashboardSummary?.let { AnalyticsTracker(it.getAttributes()) }
    class AnalyticsTracker(val attributes: MutableMap<Any?, Any?>)

    /** The runtime state the dashboard was last paused with (the renderer starts from it). */
    fun getSessionInfo() = SessionInfo()
    /**
     * Reads dashboardIdValue each time getSessionId is called, not when the SessionInfo is
     * created.
     */
    inner class SessionInfo { fun getSessionId(): String? = viewModel.dashboardIdValue }

    /**
     * Safe to call when no dialog exists. Clearing the field makes the next showProgressDialog
     * build a fresh dialog.
     */
    fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Navigates to a new instance of this same destination, carrying every launch field as an
     * argument. The launch event is posted only after navigate returns.
     */
    fun navigateToDashboard(launchData: DashboardLaunchData) {
        NavHostFragment.findNavController(this).navigate(
            ActionDashboardSelfDirections.actionDashboardSelf(
                launchData.dashboardId, launchData.dashboardState,
                launchData.entryPoint, launchData.savedViewId, launchData.initialPageId,
                launchData.dashboardLabel
            )
        )
        AnalyticsSdk.getAnalytics().post(DashboardLaunchedEvent(launchData.dashboardId))
    }

    fun setToolbarText(title: String) {
        // An empty title hides the title view instead of leaving a blank row. Both lines are
        // skipped while toolbarBinding is null.
        toolbarBinding?.titleView?.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        toolbarBinding?.titleView?.text = title
    }

    fun showProgressDialog() {
        // Does nothing while detached. The dialog is built once, cannot be cancelled, and sends
        // key presses to DashboardBackKeyListener.
        activity?.let { fragmentActivity ->
            val dialog = progressDialog ?: ProgressDialog(
                activity,
                R.style.el_progressDialog
            ).also {
                it.apply {
                    setIndeterminateDrawable(c_2.z(fragmentActivity))
                    setCancelable(false)
                    setOnKeyListener(DashboardBackKeyListener(this@DashboardFragment))
                }
                progressDialog = it
            }
            // The isShowing check lets repeated calls be harmless instead of showing the same
            // dialog again.
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    fun showMessage(message: String, shouldUseSnackBar: Boolean) {
        if (shouldUseSnackBar) {
            snackbar?.dismiss()
            // -1 is Snackbar.LENGTH_SHORT. It is anchored on the root view so it shows inside this
            // screen.
            snackbar = Snackbar.make(binding.root, message, -1)
                .also {
                    it.show()
                }
        } else {
            // The toast path is skipped when the fragment has no context.
            context?.let {
                ToastUtils.show(0, it, message)
            }
        }
    }

    /**
     * The date range may be null. It is wrapped in WaveSelectedValues in either case and passed to
     * the presenter under the widget name and selection key.
     */
    override fun onWidgetValuesChanged(dateRange: JSRuntimeAbstractDateRange?, widgetName: String, selectionKey: String?) {
        presenter?.selectWidgetValue(
            widgetName,
            WaveSelectedValues(dateRange),
            selectionKey
        )
    }

    /** The range picked in a range selector dialog (the dashboard's dialogs pick ranges only). */
    override fun onValueRangeChanged(min: Float, max: Float) = applyRangeDialog(min, max)

    /**
     * Single-value changes are ignored.
     */
    override fun onValueChanged(value: Float) = Unit

    /**
     * Only request code 1 is handled, and only when a presenter exists. resultCode is not checked,
     * so the onboarding flag is set whatever the result was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                if (presenter != null) {
                    // Records that the visualization onboarding has been shown
                    val sharedPreferences = PrefsRegistry.getContextProvider().context
                        .getSharedPreferences("on_boarding", 0)
                    OnBoardingPrefs(PrefsWrapper(sharedPreferences), PrefsRegistry.getAccountProvider())
                    sharedPreferences.edit()
                        .putBoolean("visualizationOnboardShown", true)
                        .apply()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(this, backPressedCallback)
        requireArguments().let { arguments ->
            arguments.putAll(DashboardLaunchData.fromBundle(arguments).buildBundle())
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.dashboard, menu)
        // isLoaded is true only when errorLiveData holds exactly false. A value not yet posted
        // (null) counts as not loaded.
        val isLoaded = viewModel.errorLiveData.value == false
        refreshMenuItem = menu.findItem(R.id.menu_refresh)

        riSelectionMenuItem = menu.findItem(R.id.menu_select_ri_apps).also {
            // The RI item is visible only while loadingLiveData is true. The observer in
            // onViewCreated invalidates the menu on each change, so this line runs again.
            it.isVisible = viewModel.loadingLiveData.value == true
            it.isEnabled = isLoaded
        }
        menu.findItem(R.id.menu_access_saved_views).also {
            it.isVisible = isLoaded
            it.isEnabled = isLoaded
        }

        menu.findItem(R.id.menu_filter).also {
            it.isVisible = showFilterMenu
            it.isEnabled = filterEnabled
        }
        menu.findItem(R.id.menu_share).also {
            it.isVisible = showShareMenu
        }
        menu.findItem(R.id.menu_settings).also {
            it.isVisible = devMenuVisible
        }
        menu.findItem(R.id.menu_metrics).also {
            it.isVisible = devMenuVisible
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dashboard_container, container, false)

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: NetworkClientReadyEvent) {
        if (pendingNetworkLoad) {
            pendingNetworkLoad = false
            viewModel.setIsFullscreen(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Does nothing without a presenter.
        fun handleMenuRefresh() = presenter?.refreshDashboard()
        fun handleMenuShare() {
            presenter?.let { dashboardController ->
                dashboardController.dashboard?.let { dashboard ->
                    val dashboardSession = dashboardController.dashboardSession
                    val layoutManager = dashboardSession?.dashboardView
                    // The page name comes from the current page of the session fragment's page
                    // view, or from page 0 if that fragment has no view. It becomes "" when there
                    // is no session or layout.
                    val pageName = if (dashboardSession != null && layoutManager != null) {
                        val fragment = dashboardSession.presenter.fragment
                        layoutManager.getPageName(
                            if (fragment != null && fragment.view != null) fragment.dashboardPageView.currentPage else 0
                        )
                    } else {
                        null
                    } ?: ""
                    // The runtime state is asked for only when a page name exists. With no
                    // session, pageName is "" and decodedState is "", so the error message below
                    // is shown.
                    val decodedState = if (pageName == "") {
                        ""
                    } else {
                        dashboardController.getRuntimeStateString(true, false)
                    }
                    // An empty state shows a toast, because false selects the toast path, but the
                    // share still goes ahead with the empty state.
                    if (decodedState.isEmpty()) {
                        val errorMessage = dashboardController.context
                            .getString(R.string.failed_decode_dashboard_state)
                        dashboardController.fragment?.showMessage(errorMessage, false)
                    }
                    val shareDashboardAction = DispatchHolder(dashboard, dashboardController)
                    // With no view lifecycle from the controller, nothing is dispatched and no
                    // event is tracked.
                    dashboardController.getViewLifecycle()?.let { viewLifecycleScope ->
                        val shareFlow = ExplorerFlowData(
                            shareDashboardAction,
                            dashboard.id,
                            decodedState,
                            pageName,
                            viewLifecycleScope
                        )
                        // The flag defaults to false when absent. In that case the action is
                        // dispatched directly, with an empty state, instead of starting the share
                        // coroutine.
                        if (!PrefsRegistry.getFeaturePrefs().prefs.getBoolean("canUseWelbeFen", false)) {
                            shareDashboardAction.dispatch("", pageName)
                        } else {
                            viewLifecycleScope.launch(shareFlow.exceptionHandler) {
                                shareFlow.share()
                            }
                        }
                        // Tracked in both branches, once the share flow has been set up.
                        dashboardController.dashboardSummary
                            .trackEvent("Share Action", "Share Link")
                    }
                }
            }
        }
        // The FilterController is built only when filterState and its globalFilters are both
        // non-null, after prepareGlobalFilters. The event is tracked whenever a presenter exists.
        fun handleMenuFilter() {
            presenter?.let { dashboardController ->
                dashboardController.filterState?.let {
                    it.globalFilters?.let { globalFilters ->
                        it.globalController.prepareGlobalFilters()
                        FilterController(
                            it.globalController,
                            it.sheetState,
                            globalFilters,
                            it.metadataBundle
                        )
                    }
                }
                dashboardController.dashboardSummary.trackEvent(
                    "Global Filters",
                    "Accessed via Filter Button"
                )
            }
        }

        when (item.itemId) {
            // The toolbar's home arrow acts like the system back press.
            android.R.id.home -> activity?.onBackPressed()
            R.id.menu_refresh -> handleMenuRefresh()
            R.id.menu_share -> handleMenuShare()
            R.id.menu_filter -> handleMenuFilter()
            R.id.menu_settings -> {
                presenter?.let {
                    AnalyticsSdk.getStateScope()
                    val ctx = it.context
                    val intent = Intent(ctx, DeveloperSettingsActivity::class.java)
                    ctx.startActivity(intent)
                }
            }
            // Perf data is passed only when the logger exists and isLogged is true; otherwise the
            // dialog gets null.
            R.id.menu_metrics -> presenter?.let {
                MetricsDialogFragment.showIn(
                    this,
                    it.perfLogger?.takeIf { it.isLogged }?.perfData
                )
            }
            R.id.menu_select_ri_apps -> {
                val fragmentManager = childFragmentManager
                val fragmentClassString = "RISelectionFragment"
                // The tag lookup stops repeated taps from stacking several selection dialogs.
                if (fragmentManager.findFragmentByTag(fragmentClassString) == null) {
                    RiSelectionFragment().show(fragmentManager, fragmentClassString)
                }
            }
            R.id.menu_access_saved_views -> {
                val dashboardSession = presenter?.dashboardSession
                val dashboardView = dashboardSession?.dashboardView
                // Same page-name logic as sharing, but it is left null rather than "" when no
                // session or view exists.
                val pageName = if (dashboardSession != null && dashboardView != null) {
                    val fragment = dashboardSession.presenter.fragment
                    dashboardView.getPageName(
                        if (fragment != null && fragment.view != null) fragment.dashboardPageView.currentPage else 0
                    )
                } else {
                    null
                }
                // Null when there is no presenter. Both values go into the bundle even when null.
                val dashboardState = presenter?.getRuntimeStateString(true, false)
                val args = Bundle().apply {
                    putString("pageId", pageName)
                    putString("currentDashboardState", dashboardState)
                }
                val manager = childFragmentManager
                // The tag check lets only one saved-views panel exist at a time.
                if (manager.findFragmentByTag("SavedViewPanelFragment") == null) {
                    SavedViewPanelFragment().apply {
                        arguments = args
                    }.show(manager, "SavedViewPanelFragment")
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Every handled item consumes the event; unhandled ids return from the else branch above.
        return true
    }

    /**
     * Saves the state with (true, true), whereas share and saved views ask for (true, false).
     * perfLogger.onError runs first.
     */
    override fun onPause() {
        presenter?.let {
            it.perfLogger?.onError()
            viewModel.setDashboardState(it.getRuntimeStateString(true, true))
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isEditable || viewModel.isRefreshing) {
            AnalyticsSdk.getStateScope()
        }
        presenter?.dashboardSession?.let { session ->
            val context = session.presenter.context
            // Reads the app's default preferences file (packageName + "_preferences") in private
            // mode.
            val sharePref = context.getSharedPreferences(context.packageName + "_preferences", 0)
            val hasLegacyData = sharePref.getBoolean(context.getString(R.string.bindings_v2_pref), false)
            val flipper = session.widgetCollection
            // When the flag is set, page labels are bound. Otherwise each widget's quick_label
            // child is removed. Every entry of listWidgets must be a BaseWidgetView, or the cast
            // throws.
            if (hasLegacyData) {
                flipper.bindPageLabels()
            } else {
                for (page in flipper.listWidgets) {
                    val widgetViews = (page as BaseWidgetView).widgetViews
                    val flipperCount = widgetViews.size()
                    // widgetViews is walked by index with size and valueAt. Null entries and
                    // widgets without a quick_label are skipped.
                    for (item in (0 until flipperCount)) {
                        val widget = widgetViews.valueAt(item) as WidgetView?
                        if (widget != null) {
                            val label = widget.findViewById<TextView>(R.id.quick_label)
                            if (label != null) {
                                widget.removeView(label)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the sheet and dismisses child dialogs, allowing state loss, so they are not restored
     * with the fragment.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        bottomSheetState?.reset()
        childFragmentManager.fragments
            .filterIsInstance<DialogFragment>()
            .forEach { it.dismissAllowingStateLoss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new controller is built on each view creation from the view model's stored state,
        // replacing any earlier presenter.
        val dashboardController = DashboardController(
            this@DashboardFragment,
            requireContext(),
            viewModel.dashboardState
        )
        presenter = dashboardController

        val flipperContainer = binding.flipperContainer
        // The sheet starts hidden. SheetStateCallback receives this BottomSheetState, so it must
        // be fully set up before the callback is added.
        bottomSheetState = BottomSheetState().apply {
            sheetBinding = flipperContainer
            controller = dashboardController
            val sheetBehavior = BottomSheetBehavior.from(flipperContainer.flipper)
            behavior = sheetBehavior
            filterViews = ArrayList()
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            sheetBehavior.addBottomSheetCallback(SheetStateCallback(this))
        }

        // Ties cleanup to the view lifecycle, not the fragment lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleCleanup(this))

        binding.dashboardPage.setDashboardPageViewListener(h_2(this))

        // On an org mismatch, the error is shown and the method returns before any LiveData
        // observer is attached, so this view never gets page data.
        if (!WaveClient.getInstance().isSameOrgIdAsCurrentUser(viewModel.dashboardState.orgId)) {
            val error = getString(R.string.error_invalid_org_id)
            showDefaultError(error)
            return
        }

        // When page data already exists, the load is not started again, because observing
        // pageLiveData below delivers the last value.
        when (WaveClient.getInstance().isNetWorkClientReady()) {
            true ->
                if (viewModel.pageLiveData.value == null) {
                    viewModel.setIsFullscreen(false)
                }
            false ->
                pendingNetworkLoad = true
        }

        // The observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // added again on recreation.
        viewModel.pageLiveData.observe(viewLifecycleOwner, ::onDashboardData)
        viewModel.selectionLiveData.observe(viewLifecycleOwner, ::onDashboardLoadError)
        viewModel.errorLiveData.observe(viewLifecycleOwner, ::onLoadingStatus)
        // errorLiveData and loadingLiveData both feed onCreateOptionsMenu, so each change rebuilds
        // the menu.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            activity?.invalidateOptionsMenu()
        }
    }

    private fun onDashboardData(dashboardData: DashboardData) {
        presenter?.onDashboardData(dashboardData)
    }

    private fun onDashboardLoadError(error: Throwable) {
        // A null message is shown as an empty string.
        showDefaultError(error.message.orEmpty())
    }

    private fun onLoadingStatus(isLoading: Boolean?) {
        activity?.invalidateOptionsMenu()
    }

    /**
     * In fullscreen the action bar is hidden. Otherwise an inflated title row becomes its custom
     * view, which makes setToolbarText work. -1 is MATCH_PARENT for both width and height.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        (activity as? AppCompatActivity)?.let {
            it.supportActionBar?.let { actionBar ->
                if (viewModel.isFullscreen) {
                    actionBar.hide()
                } else {
                    val layoutInflater = layoutInflater
                    val toolbar = Toolbar(requireContext(), null)

                    val titleBinding = LabelRowBindingBase.inflate(
                        layoutInflater,
                        toolbar,
                        false
                    ).also {
                        toolbarBinding = it
                    }
                    actionBar.setCustomView(titleBinding.root, ActionBar.LayoutParams(-1, -1))
                    actionBar.setDisplayShowCustomEnabled(true)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
