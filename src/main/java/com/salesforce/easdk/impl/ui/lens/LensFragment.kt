/*
 * Hosts the lens explorer screen. When the sticky NetworkClientReadyEvent arrives, onEvent reads
 * the fragment arguments into a LensLaunchBundle, creates an ExplorerPresenter and starts loading
 * from a dashboard hand-off, a lens or a dataset. onViewCreated wires the action bottom sheet, the
 * tray with its four sheet buttons and the toolbar labels; onEvent later copies the presenter into
 * bottomSheet and carouselHolder. Undo and redo state lives in two flags that onCreateOptionsMenu
 * reads, and menu taps run step actions through the presenter's controller. onDestroy unregisters
 * the presenter from the event bus and disposes any dashboard hand-off still held in
 * DashboardToLens.
 */
package com.salesforce.easdk.impl.ui.lens

import app.lens.actions.ActionClickListener
import app.lens.actions.LensBottomSheetCallback
import app.lens.actions.LensEntrySource
import app.lens.actions.LensFragmentClickListener
import app.lens.actions.LensHost
import app.lens.actions.LensLaunchBundle
import app.lens.actions.LensSheetClickListener
import app.lens.actions.LifecycleCleanup
import app.lens.actions.ExplorerPresenter
import app.lens.actions.CarouselHolder
import app.lens.actions.StepActionRunnable
import app.events2.NetworkClientReadyEvent
import app.events2.UnregisterEvent as QueryListener
import app.explorer.filter.FilterPanel
import app.dashboard3.BaseStateFragment
import app.ui.binding.AbstractCoordinatorBinding
import app.lens.sheet.LensSheetController
import app.lens.sheet.LensPanelController
import app.recycler.ItemSpacing
import org.greenrobot.eventbus.Subscribe
import app.compat.BackPressActivity
import app.compat.getTitleBar
import app.compat.setTitleText
import sdk.bootstrap.AnalyticsSdk
import com.salesforce.easdk.impl.analytic.perf.PerfLogger
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeMobileDelegate
import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.easdk.impl.ui.data.DashboardToLens
import com.bumptech.glide.d_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v4.media.session.a_2
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.ThreadMode
import com.salesforce.easdk.R

open class LensFragment : BaseStateFragment<AbstractCoordinatorBinding>(), LensHost {

    /**
     * Null until onEvent builds it from usable arguments; every use in this class goes through a
     * safe call.
     */
    @JvmField
    var presenter: ExplorerPresenter? = null
    /**
     * These flags set the enabled state and alpha of the two menu items, but they are read only
     * when onCreateOptionsMenu builds the menu.
     */
    var undoEnabled = false
    var redoEnabled = false
    /**
     * Set at the end of onEvent so a redelivered sticky event does not launch a second time.
     */
    var launchHandled = false
    @JvmField
    val bottomSheet = LensPanelController(5, false)
    val labelController = LensSheetController(this)

    @JvmField
    val carouselHolder = CarouselHolder().apply {
        selectedIndex = -1
        labelViews = arrayOfNulls<ImageView>(4)
        iconViews = arrayOfNulls<ImageView>(4)
    }

    /**
     * These host views are read from binding on every access, so they always refer to the current
     * view.
     */
    final override val messageView: TextView
        get() = binding.tertiaryText

    final override val progressBar: ProgressBar
        get() = binding.progressBar

    final override val viewFlipper: ViewFlipper
        get() = binding.flipper

    fun setToolbarTitle(title: String) {
        // The activity must be a BackPressActivity or null; any other type makes this cast throw
        // ClassCastException.
        val backPressActivity = activity as BackPressActivity?
        if (backPressActivity != null && backPressActivity.getTitleBar() != null) {
            backPressActivity.getTitleBar()!!.setTitleText(title)
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(2131689480, menu)
        val undoItem = menu.findItem(2131362785)
        val redoItem = menu.findItem(2131362503)

        undoItem.apply {
            isEnabled = undoEnabled
            // A disabled item is drawn at about half opacity, 127 of 255.
            icon!!.alpha = if (undoEnabled) 255 else 127
        }

        redoItem.apply {
            isEnabled = redoEnabled
            icon!!.alpha = if (redoEnabled) 255 else 127
        }
    }

    final override fun onCreateView(layoutInflater: LayoutInflater, frameLayout: ViewGroup?, bundle: Bundle?): View? {
        return layoutInflater.inflate(2131558630, frameLayout, false)
    }

    final override fun onDestroy() {
        // The event is posted after the presenter is unregistered, so it reaches only the other
        // subscribers.
        presenter?.apply {
            AnalyticsSdk.getEventBus().unregister(this)
            AnalyticsSdk.getEventBus().post(QueryListener())
            JSRuntimeMobileDelegate.getInstance().setQueryListener(null)
            explorerSummary.report()
        }
        // A dashboard hand-off that onEvent never consumed is disposed and cleared here, because
        // the holder is static and would otherwise outlive this fragment.
        DashboardToLens.sLensHolder?.apply {
            disposeJSValues()
            DashboardToLens.sLensHolder = null
        }
        super.onDestroy()
    }

    final override fun onDestroyView() {
        // The activity's title bar outlives this view, so the lens label set in onEvent is
        // cleared.
        setToolbarTitle("")
        super.onDestroyView()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onEvent(networkReady: NetworkClientReadyEvent) {
        if (!launchHandled) {
            var orgId: String? = null
            val args = arguments
            if (args != null) {
                val launchBundle: LensLaunchBundle?
                if (!args.getString("lensId", "").isEmpty()) {
                    launchBundle = LensLaunchBundle(LensEntrySource.FROM_LENS_LIST)
                    var lensId = args.getString("lensId")
                    if (lensId != null) {
                        // Keeps only the text after the last slash, e.g. "a/b/c" becomes "c"; an
                        // id with no slash is unchanged.
                        lensId = lensId.substringAfterLast('/')
                    }
                    launchBundle.lensId = lensId
                    launchBundle.entryPoint = args.getString("entryPoint")
                } else if (!args.getString("datasetId", "").isEmpty()) {
                    launchBundle = LensLaunchBundle(LensEntrySource.FROM_DATASET)
                    launchBundle.entryPoint = args.getString("entryPoint")
                    launchBundle.datasetId = args.getString("datasetId")
                } else if (!args.getString("dashboardId", "").isEmpty()) {
                    launchBundle = LensLaunchBundle(LensEntrySource.FROM_DASHBOARD)
                    launchBundle.dashboardId = args.getString("dashboardId")
                    // Dashboard launches use the fixed entry point "Dashboard" instead of an
                    // argument.
                    launchBundle.entryPoint = "Dashboard"
                } else {
                    val bundleText = args.toString()
                    a_2.w(
                        LensLaunchBundle::class.java,
                        "createLensLaunchBundle",
                        "LensLaunchBundle could not determine launch type, Bundle: " + bundleText
                    )
                    // With no recognised id, presenter stays null, which leads to the default
                    // error below once the org check passes.
                    launchBundle = null
                }
                if (launchBundle != null) {
                    launchBundle.externalState = args.getString("externalState")
                    launchBundle.orgId = args.getString("orgId")
                    launchBundle.lensLabel = args.getString("lensLabel")
                }
                if (launchBundle != null) {
                    val lensLabel = launchBundle.lensLabel as String?
                    if (lensLabel != null && !lensLabel.isEmpty()) {
                        setToolbarTitle(lensLabel)
                    }
                    orgId = launchBundle.orgId as String?
                    presenter = ExplorerPresenter(this, launchBundle)
                    viewLifecycleOwner.lifecycle.addObserver(LifecycleCleanup(this, 0))
                }
            }

            // Copied even when null, so both controllers hold the same presenter as this fragment.
            val explorerPresenter = presenter
            bottomSheet.presenter = explorerPresenter
            carouselHolder.presenter = explorerPresenter

            // The org check runs first, so arguments for another org show its error even when a
            // presenter was built.
            if (!WaveClient.getInstance().isSameOrgIdAsCurrentUser(orgId)) {
                showDefaultError(getString(2131952871))
            } else if (presenter == null) {
                showDefaultError()
            } else {
                showLoading()
                presenter?.let { explorer ->
                    val options = explorer.launchBundle
                    val fragment = explorer.fragment
                    val context = explorer.context

                    when (options.launchType as LensEntrySource) {
                        LensEntrySource.FROM_DASHBOARD -> {
                            if (!TextUtils.isEmpty(options.dashboardId as String?)) {
                                // The static hand-off is taken once and then cleared; if it is
                                // already null, nothing here replaces the loading state set above.
                                DashboardToLens.sLensHolder?.let { lensHolder ->
                                    val controller = explorer.explorerController
                                    controller.dashboardToLens = lensHolder
                                    controller.metadataBundle = lensHolder.getMetadataBundle()
                                    DashboardToLens.sLensHolder = null
                                    explorer.isSelectionPending = false
                                    controller.loadLens(explorer.perfLogger)
                                }
                            }
                        }
                        LensEntrySource.FROM_LENS_LIST -> {
                            if (d_2.v(context)) {
                                fragment.showLoading()
                                val lensLoader = explorer.lensLoader
                                (lensLoader.perfLogger as PerfLogger).startApiCall("lenses/bundle")
                                (lensLoader.presenter as ExplorerPresenter).fragment.loaderManager.b(15, Bundle(), lensLoader)
                            } else {
                                fragment.showEmptyState()
                            }
                        }
                        LensEntrySource.FROM_DATASET -> {
                            if (d_2.v(context)) {
                                fragment.showLoading()
                                val datasetLoader = explorer.datasetLoader
                                (datasetLoader.perfLogger as PerfLogger).startApiCall("dataset")
                                (datasetLoader.presenter as ExplorerPresenter).fragment.loaderManager.b(1000, Bundle(), datasetLoader)
                            } else {
                                fragment.showEmptyState()
                            }
                            // The summary type is set to "Dataset" whichever branch of the check
                            // above ran.
                            explorer.explorerSummary.type = "Dataset"
                        }
                        else -> {}
                    }
                }
            }
            // Set even when the launch ended in an error, so a later sticky event does not retry
            // it.
            launchHandled = true
        }
    }

    final override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The Up button behaves like Back.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            // This is the item looked up as undoItem in onCreateOptionsMenu. Its step runs through
            // runWithLoading and records undo/redo use in the summary.
            2131362785 -> {
                presenter?.let { explorer ->
                    explorer.explorerController.runWithLoading(
                        StepActionRunnable(explorer.explorerController, 1)
                    )
                    explorer.explorerSummary.addAttribute("Used Undo/Redo", "Yes")
                }
                true
            }
            // Same handling for the redo item, with step argument 0 instead of 1.
            2131362503 -> {
                presenter?.let { explorer ->
                    explorer.explorerController.runWithLoading(
                        StepActionRunnable(explorer.explorerController, 0)
                    )
                    explorer.explorerSummary.addAttribute("Used Undo/Redo", "Yes")
                }
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    final override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)

        val bottomSheetRoot = binding.actionSheetInclude
        bottomSheet.apply {
            binding = bottomSheetRoot
            // Starts hidden and hideable, so the sheet appears only when its state is changed
            // later.
            sheetBehavior = BottomSheetBehavior.from(bottomSheetRoot.layout).apply {
                isHideable = true
                state = BottomSheetBehavior.STATE_HIDDEN
            }

            bottomSheetRoot.titleView.setOnClickListener(ActionClickListener(this, 0))
            bottomSheetRoot.subtitleView.setOnClickListener(ActionClickListener(this, 1))
            bottomSheetRoot.firstAlphaText.setOnClickListener(ActionClickListener(this, 2))
            bottomSheetRoot.secondAlphaText.setOnClickListener(ActionClickListener(this, 3))

            // 1 is the polite live-region mode, so accessibility services announce sheet content
            // changes without interrupting.
            bottomSheetRoot.root.accessibilityLiveRegion = 1
        }

        val iconViewArray = arrayOfNulls<ImageView>(4)
        val tray = binding.trayInclude
        val rootLayout = binding.rootLayout
        val fragmentManager = childFragmentManager

        carouselHolder.run {
            binding = tray
            // Label and icon arrays share index order: 0 is layoutB with iconB, 1 is layoutD with
            // iconC, 2 is layoutA with iconA and 3 is layoutE with iconD. The click listeners
            // below use the same indices.
            labelViews = arrayOf<View>(
                tray.layoutB,
                tray.layoutD,
                tray.layoutA,
                tray.layoutE
            )
            iconViewArray[0] = tray.iconB
            iconViewArray[1] = tray.iconC
            iconViewArray[2] = tray.iconA
            iconViewArray[3] = tray.iconD
            iconViews = iconViewArray
            container = rootLayout
            tray.actionInclude.recyclerView.run {
                // toInt truncates the dimension to whole pixels, e.g. 12.75 becomes 12.
                addItemDecoration(
                    ItemSpacing(
                        tray.root.resources
                            .getDimension(2131166200)
                            .toInt(),
                        0,
                        false,
                        false
                    )
                )
                layoutManager = LinearLayoutManager(context)
            }

            // The tray sheet also starts hidden.
            bottomSheetBehavior = BottomSheetBehavior.from(tray.layoutC).apply {
                state = BottomSheetBehavior.STATE_HIDDEN
            }

            (bottomSheetBehavior as BottomSheetBehavior<*>).setBottomSheetCallback(LensBottomSheetCallback(this))
            FilterPanel(tray.filterPanel.viewFlipper, fragmentManager)

            tray.layoutB.setOnClickListener(LensSheetClickListener(this, 0))
            tray.layoutD.setOnClickListener(LensSheetClickListener(this, 1))
            tray.layoutA.setOnClickListener(LensSheetClickListener(this, 2))
            tray.layoutE.setOnClickListener(LensSheetClickListener(this, 3))
        }

        val toolbar = binding.toolbarInclude
        labelController.apply {
            binding = toolbar
            toolbar.secondText.setOnClickListener(LensFragmentClickListener(this, 0))
            toolbar.fifthText.setOnClickListener(LensFragmentClickListener(this, 1))
            toolbar.thirdText.setOnClickListener(LensFragmentClickListener(this, 2))
            toolbar.fourthText.setOnClickListener(LensFragmentClickListener(this, 3))
            toolbar.firstText.setOnClickListener(LensFragmentClickListener(this, 4))

            // The preference defaults to false, so firstText stays hidden until it is set to true.
            val prefs = PreferenceManager.getDefaultSharedPreferences(getHostContext())
            val showLabel = prefs.getBoolean(getHostContext().getString(2131952406), false)
            toolbar.firstText.visibility = if (!showLabel) 8 else 0

            val container = toolbar.containerLayout
            val animation = AnimationUtils.loadAnimation(getHostContext(), R.anim.tcrm_fade_in)
            container.startAnimation(animation)
        }
    }

    /**
     * Like the getters above, these are resolved from binding on each read.
     */
    final override val container: ViewGroup
        get() = binding.coordinator

    final override val errorView: TextView
        get() = binding.titleView
}
