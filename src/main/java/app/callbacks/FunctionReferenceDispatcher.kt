/*
 * Packs many unrelated single-argument callbacks into one Kotlin function reference type. Each
 * instance holds a receiver object and a caseIndex fixed at construction, and invoke casts both
 * the argument and the receiver to the types that case expects before acting. The cases cover
 * favourites and error events on the home fragment, focus search, pull-distance tracking, report
 * fragment updates, collection item actions, Room multi-instance invalidation, reading small JSON
 * objects, status updates and dashboard loading or errors. Most cases return Unit; case 3 returns
 * a Boolean, case 4 a Float, and cases 20 and 21 return the parsed object. Every caseIndex outside
 * 0 to 27 falls through to the dashboard error branch, so callers must pair each index with a
 * receiver of the matching type or invoke throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.callbacks

import com.salesforce.easdk.impl.data.home.CollectionAssetCluster
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.RemoteException
import android.support.v4.media.session.a_2
import android.util.JsonReader
import android.util.Log
import android.view.FocusFinder
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.core.view.children
import androidx.fragment.app.BackStackRecord
import androidx.navigation.fragment.findNavController
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.p_2

import home.list.viewmodel.AssetsQueryController

import app.dashboard3.BaseStateFragment
import com.salesforce.easdk.impl.data.Dashboard

import home.assets.CollectionCarouselCallback
import home.assets.CollectionsAdapter
import home.assets.LayoutChangeListener

import app.action.ChartCellView

import app.collection.ui2.CollectionsPresenter
import collections.ViewRefs

import com.bugsnag.android.E_2
import com.bugsnag.android.F_2
import com.bugsnag.android.User
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.salesforce.analytics.chart.eclairng.ChartData
import com.salesforce.androidsdk.app.q_2
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.data.repeater.ChartCellBinding
import com.salesforce.easdk.impl.data.shared.NoNetworkConnectionException
import com.salesforce.easdk.impl.data.table.TableData
import com.salesforce.easdk.impl.network.ApiException
import com.salesforce.easdk.impl.network.AssetsQueryScope
import com.salesforce.easdk.impl.ui.collection.view.CollectionsFragment
import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem
import com.salesforce.easdk.impl.ui.home.view.AnalyticsHomeFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterDateFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterDimensionFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFragment

import event.Event

import ui.compose.EdgeEffectController

import app.ui.binding.ScrollableTableBinding

import app.datefilter.ClickDispatcher
import app.datefilter.DateSelectorArgs

import app.links.ExternalLinkDialogFragment
import app.links.InstallAppDialogFragment

import app.dispatch.ContentRoot

import errors.ErrorHandler

import app.favorites.ErrorResult
import app.favorites.FavoritesError
import app.favorites.FavoritesIdle
import app.favorites.FavoritesState
import app.favorites.FavoritesSuccess

import app.filter.ComparisonOperator
import filter.DimensionFilterData
import app.filter.GlobalFilterAdapter
import app.filter.ReportSummaryData

import focus.FilterRequest
import focus.Initializer

import fragments.FragmentUtils

import graphics.RectConversions

import kotlin.jvm.internal.FunctionReferenceImpl

import app.chatter.ChatterLauncher

import layout.OrientedLayoutDimensions

import app.dashboard.filter.LabelData

import app.tcrm.bindings.ShowSelectCollectionDialogDirections

import globalfilter.ui.FilterPagerAdapter

import app.chart.picker.ChartViewPredicate
import app.chart.picker.FilterSpinnerListener
import app.chart.picker.ReportFragmentCallback
import app.chart.picker.SummaryAdapter
import app.chart.picker.VizTrayFragment

import app.filter2.ReportEvent

import runnables.DashboardRunnable

import sdk.EASdkProvider

import app.ui.accessibility.SheetStateCallback

import com.google.android.material.snackbar.Snackbar

import statusmodel.StatusInfo

import statusui.StatusActivityHolder

import tasks.UiRunnable


/**
 * Bound function reference whose behaviour is selected by [caseIndex].
 */
open class FunctionReferenceDispatcher : FunctionReferenceImpl, Function1<Any?, Any?> {

    /**
     * Selects the branch that invoke runs. It never changes after construction, so one instance
     * always performs the same action on the same receiver.
     */
    val caseIndex: Int

    /**
     * Full form that forwards arity, owner class, member name, JVM signature and flags unchanged
     * to FunctionReferenceImpl, for callers that supply their own reference metadata.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        caseIndex: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.caseIndex = caseIndex
    }

    /**
     * Short form with arity 1 and flags 0. It derives owner, name and signature from caseIndex
     * through the companion helpers, so cases 5 and 23 to 26 describe their own target and every
     * other index reports the onPull metadata.
     */
    constructor(receiver: Any?, caseIndex: Int) :
            super(1, receiver, ownerOf(caseIndex), nameOf(caseIndex), signatureOf(caseIndex), 0) {
        this.caseIndex = caseIndex
    }

    /**
     * The argument and the bound receiver are cast inside each branch, so a mismatched pairing
     * fails at that cast. Branches that cast to a nullable type treat a null argument as a no-op.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // A null state leaves the carousel untouched. Each of the three handled variants
                // rewrites the visibility of the list, the progress bar and the error layout so
                // that only one of them is shown.
                val state = p1 as FavoritesState?
                val fragment = this.receiver as AnalyticsHomeFragment
                if (state != null) {
                    val carousel = fragment.getBinding().clusterCarousel
                    when (state) {
                        is FavoritesSuccess -> {
                            val items = state.items
                            // An empty result hides the whole carousel, and the inner views are
                            // only touched when it stays visible.
                            carousel.visibility = if (!items.isEmpty()) View.VISIBLE else View.GONE
                            if (carousel.visibility == View.VISIBLE) {
                                val carouselBinding = carousel.binding
                                carouselBinding.progressBar.visibility = View.GONE
                                carouselBinding.adapter.root.visibility = View.GONE
                                carouselBinding.listView.visibility = View.VISIBLE
                                // The view-all button gets a fresh ClickDispatcher with case 5
                                // every time a success state arrives.
                                carouselBinding.loader.buttonViewAll.setOnClickListener(ClickDispatcher(carousel, 5))
                                // The adapter depends on the carousel's width, so it is built at
                                // once only when layout has finished and none is pending.
                                // Otherwise a LayoutChangeListener holding the same items defers
                                // the work to the next layout pass.
                                if (carousel.isLaidOut && !carousel.isLayoutRequested) {
                                    // A single item on a narrow carousel is not shown in the horizontal layout
                                    var narrowSingleItem = false
                                    if (items.size == 1) {
                                        val width = carousel.width
                                        // Example: with one item and an a_2.B result of 400,
                                        // narrowSingleItem becomes true and CollectionsAdapter
                                        // receives false. With two or more items the width is
                                        // never checked and the adapter receives true.
                                        if (a_2.B(carousel.context, width) < 440) {
                                            narrowSingleItem = true
                                        }
                                    }
                                    val binder = CollectionCarouselCallback(carousel)
                                    @Suppress("UNCHECKED_CAST")
                                    carouselBinding.listView.adapter = CollectionsAdapter(!narrowSingleItem, items as List<CollectionAssetCluster>, binder)
                                } else {
                                    carousel.addOnLayoutChangeListener(LayoutChangeListener(items, carousel, 0))
                                }
                            }
                        }
                        is ErrorResult -> {
                            carousel.visibility = View.VISIBLE
                            // Falls back to the fragment's emptyMessage when the error has no
                            // message; that value must be a String or the cast throws.
                            val errorText = state.error.message ?: (fragment.emptyMessage.value as String)
                            val carouselBinding = carousel.binding
                            carouselBinding.listView.visibility = View.GONE
                            carouselBinding.progressBar.visibility = View.GONE
                            val errorLayout = carouselBinding.adapter
                            errorLayout.root.visibility = View.VISIBLE
                            errorLayout.textView.text = errorText
                        }
                        is FavoritesIdle -> {
                            // Idle only swaps in the progress bar when the carousel is already
                            // visible, so a hidden carousel stays hidden until a success or error
                            // state arrives.
                            if (carousel.visibility == View.VISIBLE) {
                                val carouselBinding = carousel.binding
                                carouselBinding.listView.visibility = View.GONE
                                carouselBinding.adapter.root.visibility = View.GONE
                                carouselBinding.progressBar.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                Unit
            }
            1 -> {
                // A null event, null content from getContentIfNotHandled, or a fragment without a
                // context shows nothing.
                val event = p1 as Event<*>?
                val fragment = this.receiver as AnalyticsHomeFragment
                if (event != null) {
                    val error = event.getContentIfNotHandled() as FavoritesError?
                    if (error != null) {
                        val context = fragment.context
                        if (context != null) {
                            // The toast text is resolved from the error's string resource id and
                            // shown with LENGTH_LONG.
                            Toast.makeText(context, fragment.getString(error.stringId), Toast.LENGTH_LONG).show()
                        }
                    }
                }
                Unit
            }
            2 -> {
                // Adds the callback to the root's pendingCallbacks only if an equal one is not
                // already there, so registering the same callback twice keeps one entry.
                val callback = p1 as Function0<*>
                val callbacks = (this.receiver as ContentRoot).pendingCallbacks
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback)
                }
                Unit
            }
            3 -> {
                // Returns whether focus moved. Direction values 7 and 8 skip the search entirely
                // and return false.
                val direction = (p1 as FilterRequest).value
                val root = this.receiver as ContentRoot
                var handled = false
                if (direction != 7 && direction != 8) {
                    // Any other direction that Initializer cannot map throws IllegalStateException
                    // instead of returning false.
                    val androidDirection = Initializer.toAndroidDirection(direction)
                        ?: throw IllegalStateException("Invalid focus direction")
                    val intDirection = androidDirection.toInt()
                    var rect: Rect? = null
                    // When the root reports focused bounds, the search starts from that rectangle.
                    // Otherwise FocusFinder starts from the view currently focused under the root.
                    val focusedBounds = root.getFocusedBounds()
                    if (focusedBounds != null) {
                        rect = RectConversions.toAndroidRect(focusedBounds)
                    }
                    val finder = FocusFinder.getInstance()
                    val targetView = if (rect == null) {
                        finder.findNextFocus(root, root.findFocus(), intDirection)
                    } else {
                        finder.findNextFocusFromRect(root, rect, intDirection)
                    }
                    if (targetView != null) {
                        // handled stays false when FocusFinder finds no candidate. Otherwise it
                        // takes the result of Initializer.requestFocus, which gets the same
                        // direction and the starting rectangle, possibly null.
                        handled = Initializer.requestFocus(targetView, intDirection, rect)
                    }
                }
                handled
            }
            4 -> {
                // Applies a vertical pull delta and returns the part actually used. While the
                // controller is refreshing, nothing changes and 0 is returned.
                val deltaY = (p1 as Number).toFloat()
                val controller = this.receiver as EdgeEffectController
                var consumed = 0f
                if (!controller.isRefreshing()) {
                    val prevEnd = controller.prevEnd
                    // The accumulated pull cannot drop below zero, so only the movement that
                    // really happened counts as consumed. Example: prevEnd 10 with deltaY -15
                    // clamps to 0 and returns -10.
                    val newAbsolute = (prevEnd.getFloatValue() + deltaY).coerceAtLeast(0f)
                    val dragConsumed = newAbsolute - prevEnd.getFloatValue()
                    prevEnd.setFloatValue(newAbsolute)
                    val max = controller.max
                    val position: Float
                    // Up to max, the end position follows adjustedDistance directly.
                    if (controller.adjustedDistance() <= max.getFloatValue()) {
                        position = controller.adjustedDistance()
                    } else {
                        // Past the maximum, the extra distance is damped by a tension curve
                        var tension = 0f
                        // Example: adjustedDistance of 1.5 times max gives delta 0.5 and
                        // tensionPercent 0.5 - 0.25/4 = 0.4375, so position is 1.4375 times max.
                        // Tension is capped at 2, where tensionPercent is 2 - 4/4 = 1, so position
                        // stays between max and twice max.
                        val displacementDelta = Math.abs(controller.adjustedDistance() / max.getFloatValue()) - 1f
                        if (!(displacementDelta < 0f)) {
                            tension = displacementDelta
                        }
                        if (tension > 2f) {
                            tension = 2f
                        }
                        val tensionPercent = tension - Math.pow(tension.toDouble(), 2.0).toFloat() / 4
                        position = max.getFloatValue() * tensionPercent + max.getFloatValue()
                    }
                    // currentEnd gets the damped position while prevEnd keeps the raw accumulated
                    // pull, so later calls build on the undamped value.
                    controller.currentEnd.setFloatValue(position)
                    consumed = dragConsumed
                }
                consumed
            }
            5 -> {
                val type = p1 as VisualizationType
                val dialog = this.receiver as VizTrayFragment
                // The view model is only updated when the chosen type differs from the current
                // one; the tray is dismissed in both cases.
                if (dialog.viewModel.getVisualizationType() != type) {
                    dialog.viewModel.setVisualizationType(type)
                }
                dialog.dismiss()
                Unit
            }
            6 -> {
                // Null arguments change nothing. Otherwise the header shows the label, the flipper
                // moves to its second child, and a child transaction targets filterDateFragNavHost
                // with the value built from these arguments.
                val arguments = p1 as DateSelectorArgs?
                val fragment = this.receiver as OAReportFilterDateFragment
                if (arguments != null) {
                    fragment.getBinding().header.titleView.text = arguments.getLabel()
                    fragment.getBinding().viewFlipper.displayedChild = 1
                    val transaction = fragment.childFragmentManager.beginTransaction()
                    transaction.e(R.id.filterDateFragNavHost, q_2.n(arguments), null)
                    transaction.h()
                }
                Unit
            }
            7 -> {
                val filterData = p1 as DimensionFilterData?
                val fragment = this.receiver as OAReportFilterDimensionFragment
                if (filterData != null) {
                    // Skips the update while the flipper is detached from a window, so a result
                    // that arrives then does not touch its views.
                    if (fragment.getBinding().viewFlipper.isAttachedToWindow &&
                        fragment.getBinding().viewFlipper.context != null
                    ) {
                        fragment.getBinding().viewFlipper.displayedChild = 1
                        // The pager adapter receives the parent FragmentManager of the host
                        // fragment found by FragmentUtils.findHostFragment, not this fragment's
                        // own manager.
                        val parentFragmentManager = FragmentUtils.findHostFragment(fragment).parentFragmentManager
                        val filterState = fragment.getViewModel().getFilterState()
                        // Only a GlobalFilterAdapter filter state supplies a filterItem; any other
                        // state passes null to the adapter.
                        val globalFilter = if (filterState is GlobalFilterAdapter) filterState else null
                        val filterItem: GlobalFilterItem? = if (globalFilter != null) globalFilter.filterItem else null
                        // Each dimension becomes a LabelData whose two values are both the
                        // dimension itself.
                        val dimensions = filterData.dimensions.mapTo(ArrayList()) { dimension -> LabelData(dimension, dimension) }
                        val showIsNull = fragment.getArgs().getShowIsNull()
                        val showStar = fragment.getArgs().getShowStar()
                        val adapter = FilterPagerAdapter(
                            fragment,
                            null,
                            parentFragmentManager,
                            filterItem,
                            null,
                            filterData.categories,
                            dimensions,
                            showIsNull,
                            showStar
                        )
                        // Setting the offscreen limit to the page count keeps every page alive, so
                        // switching tabs does not rebuild them.
                        fragment.getBinding().viewPager.offscreenPageLimit = adapter.getPageCount()
                        fragment.getBinding().viewPager.adapter = adapter
                        // The starting tab is the ordinal of selectedTab, so that enum's order
                        // must match the adapter's page order.
                        fragment.getBinding().viewPager.currentItem = filterData.selectedTab.ordinal
                        // The operator spinner is shown only when neither showIsNull nor showStar
                        // is set; otherwise it is hidden.
                        if (!fragment.getArgs().getShowIsNull() && !fragment.getArgs().getShowStar()) {
                            // getUseExtendedOperators chooses the extended operator list, or else
                            // the default list. The spinner shows each operator's type label in
                            // that order.
                            val operators = if (fragment.getArgs().getUseExtendedOperators()) {
                                ComparisonOperator.extendedOperators
                            } else {
                                ComparisonOperator.defaultOperators
                            }
                            val operatorLabels = operators.map { operator -> operator.type.label }
                            val context = fragment.getBinding().viewPager.context
                            val spinnerAdapter = ArrayAdapter(context, 2131558685, android.R.id.text1, operatorLabels)
                            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            fragment.getBinding().operatorSpinner.adapter = spinnerAdapter
                            // The initial selection takes the pager's current item as its
                            // position, without animation. FilterSpinnerListener is attached
                            // afterwards.
                            fragment.getBinding().operatorSpinner.setSelection(fragment.getBinding().viewPager.currentItem, false)
                            fragment.getBinding().operatorSpinner.onItemSelectedListener = FilterSpinnerListener(fragment, 0)
                        } else {
                            fragment.getBinding().operatorSpinner.visibility = View.GONE
                        }
                    }
                }
                Unit
            }
            8 -> {
                // The add and remove favourite items are always set to opposite visibility. A null
                // item is skipped without blocking the update of the other.
                val isFavorite = p1 as Boolean
                val fragment = this.receiver as OAReportFragment
                val addFavoriteItem = fragment.addFavoriteItem
                if (addFavoriteItem != null) {
                    addFavoriteItem.isVisible = !isFavorite
                }
                val removeFavoriteItem = fragment.removeFavoriteItem
                if (removeFavoriteItem != null) {
                    removeFavoriteItem.isVisible = isFavorite
                }
                Unit
            }
            9 -> {
                // The message goes to a Snackbar on the table binding's coordinator. Duration 0 is
                // Snackbar.LENGTH_LONG, and the cast fails for any binding other than
                // ScrollableTableBinding.
                val event = p1 as Event<*>?
                val fragment = this.receiver as OAReportFragment
                if (event != null) {
                    val msg = event.getContentIfNotHandled() as String?
                    if (msg != null) {
                        Snackbar.make((fragment.getBinding() as ScrollableTableBinding).coordinator, msg, 0).show()
                    }
                }
                Unit
            }
            10 -> {
                val reportEvent = p1 as ReportEvent?
                val fragment = this.receiver as OAReportFragment
                // The possibly null event is passed straight to handleReportEvent without a null
                // check here.
                fragment.handleReportEvent(reportEvent)
                Unit
            }
            11 -> {
                // Example: empty items with isComplete false hide the summary and show the
                // too-much-data warning. Empty items with isComplete true hide both. Any items
                // show the summary with a new SummaryAdapter and hide the warning.
                val summaryData = p1 as ReportSummaryData?
                val fragment = this.receiver as OAReportFragment
                if (summaryData != null) {
                    if (summaryData.items.isEmpty()) {
                        (fragment.getBinding() as ScrollableTableBinding).reportSummaryInfo.visibility = View.GONE
                        (fragment.getBinding() as ScrollableTableBinding).reportTooMuchDataWarning.visibility =
                            if (!summaryData.isComplete) View.VISIBLE else View.GONE
                    } else {
                        (fragment.getBinding() as ScrollableTableBinding).reportSummaryInfo.adapter = SummaryAdapter(summaryData)
                        (fragment.getBinding() as ScrollableTableBinding).reportSummaryInfo.visibility = View.VISIBLE
                        (fragment.getBinding() as ScrollableTableBinding).reportTooMuchDataWarning.visibility = View.GONE
                    }
                }
                Unit
            }
            12 -> {
                // onTableLoaded runs for every non-null table, after either the empty state or the
                // data has been shown; a null table skips it.
                val tableData = p1 as TableData?
                val fragment = this.receiver as OAReportFragment
                if (tableData != null) {
                    if (tableData.tableContent.isEmpty()) {
                        val noResultsMessage = fragment.getString(2131952049)
                        fragment.showEmptyState(2131231188, noResultsMessage)
                    } else {
                        fragment.hideEmptyState()
                        (fragment.getBinding() as ScrollableTableBinding).reportTable.setData(tableData)
                    }
                    fragment.getViewModel().onTableLoaded()
                }
                Unit
            }
            13 -> {
                // The event itself is non-null here; only its content may be null, and then
                // nothing opens.
                val event = p1 as Event<*>
                val fragment = this.receiver as OAReportFragment
                val redirectLink = event.getContentIfNotHandled() as String?
                if (redirectLink != null) {
                    // When isTrustedHost returns false, the link goes through
                    // ExternalLinkDialogFragment, which gets the link as its url and is shown on
                    // the activity's fragment manager under the tag REDIRECT. Other links open at
                    // once through ChatterLauncher.openUrl.
                    if (!ExternalLinkDialogFragment.isTrustedHost(redirectLink)) {
                        val dialog = ExternalLinkDialogFragment()
                        dialog.url = redirectLink
                        dialog.show(fragment.requireActivity().supportFragmentManager, "REDIRECT")
                    } else {
                        ChatterLauncher.openUrl(fragment.requireActivity(), redirectLink)
                    }
                }
                Unit
            }
            14 -> {
                val event = p1 as Event<*>
                val fragment = this.receiver as OAReportFragment
                val recordId = event.getContentIfNotHandled() as String?
                if (recordId != null) {
                    EASdkProvider.instance.requireProvider()
                    val packageManager = fragment.requireContext().packageManager
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is not
                        // installed. That path shows InstallAppDialogFragment under the tag
                        // install-s1 and returns early, so openRecord is never reached.
                        packageManager.getPackageInfo("com.salesforce.chatter", PackageManager.GET_ACTIVITIES)
                    } catch (ex: PackageManager.NameNotFoundException) {
                        InstallAppDialogFragment().show(fragment.requireActivity().supportFragmentManager, "install-s1")
                        return Unit
                    }
                    ChatterLauncher.openRecord(fragment.requireActivity(), recordId, null)
                }
                Unit
            }
            15 -> {
                // Builds or reuses one chart cell inside chartContainer and binds the new chart
                // data to it; null data changes nothing.
                val chartData = p1 as ChartData?
                val fragment = this.receiver as OAReportFragment
                if (chartData != null) {
                    val behavior = BottomSheetBehavior.from((fragment.getBinding() as ScrollableTableBinding).chartContainer)
                    val configuration = fragment.resources.configuration
                    // Landscape on a screen smaller than large
                    val landscapeOrientation = (configuration.screenLayout and 0xf) < 3 && configuration.orientation == 2
                    if (!landscapeOrientation && behavior.W == 4) {
                        behavior.J(3)
                    }
                    val screenWidthDp = configuration.screenWidthDp
                    val chartHeight = a_2.D(fragment.requireContext().resources.getDimensionPixelSize(2131166289))
                    val chartContainer = (fragment.getBinding() as ScrollableTableBinding).chartContainer
                    // singleOrNull returns null both for no matching child and for more than one,
                    // and in either case a new cell is built.
                    var chartCell = chartContainer.children
                        .filter(ChartViewPredicate.INSTANCE)
                        .singleOrNull() as ChartCellView?
                    if (chartCell == null) {
                        val context = fragment.requireContext()
                        val callback = ReportFragmentCallback(fragment, 1)
                        chartCell = ChartCellView(context, screenWidthDp, chartHeight, null, callback)
                        val width = a_2.j(screenWidthDp)
                        val height = a_2.j(chartHeight)
                        chartCell.layoutParams = OrientedLayoutDimensions(width, height)
                    }
                    val container = (fragment.getBinding() as ScrollableTableBinding).chartContainer
                    // The cell is added, and the sheet state and callback are set up, only when it
                    // is not already a child. Later data reuses the existing cell without
                    // repeating this setup.
                    if (container.indexOfChild(chartCell) == -1) {
                        (fragment.getBinding() as ScrollableTableBinding).chartContainer.addView(chartCell)
                        val sheetBehavior = BottomSheetBehavior.from((fragment.getBinding() as ScrollableTableBinding).chartContainer)
                        // A null or true chartShown counts as shown, so only an explicit false
                        // leaves the sheet alone. When shown, landscape turns the toggle by 180
                        // degrees, and the value is written back as true.
                        if (fragment.getViewModel().getChartShown().getValue() != false) {
                            if (landscapeOrientation) {
                                (fragment.getBinding() as ScrollableTableBinding).chartToggle.rotation = 180f
                                sheetBehavior.J(4)
                            } else {
                                (fragment.getBinding() as ScrollableTableBinding).chartToggle.rotation = 0f
                                sheetBehavior.J(3)
                            }
                            fragment.getViewModel().getChartShown().setValue(true)
                        }
                        val sheetCallback = SheetStateCallback(fragment, 1)
                        val callbacks = sheetBehavior.h0
                        // The SheetStateCallback is added only if an equal one is not already in
                        // the list, which prevents duplicate registrations.
                        if (!callbacks.contains(sheetCallback)) {
                            callbacks.add(sheetCallback)
                        }
                    }
                    // Binding runs for every non-null chartData, whether the cell is new or
                    // reused.
                    chartCell.bind(ChartCellBinding(chartData), null)
                }
                Unit
            }
            16 -> {
                // Cases 16 to 18 forward the possibly null argument unchanged to the receiver's
                // method.
                val error = p1 as Throwable?
                (this.receiver as ErrorHandler).handleError(error)
                Unit
            }
            17 -> {
                val newQuery = p1 as AssetsQueryScope?
                (this.receiver as AssetsQueryController).setScope(newQuery)
                Unit
            }
            18 -> {
                val query = p1 as String?
                (this.receiver as AssetsQueryController).setSearchText(query)
                Unit
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val invalidatedTableIds = p1 as Set<Int>
                val tracker = this.receiver as p_2
                // The map values are copied under tracker.e's lock and iterated after unlocking,
                // so the remote calls below run without the lock held. The finally block releases
                // the lock even if copying throws.
                val lock = tracker.e
                lock.lock()
                val wrappers = try {
                    tracker.d.values.toList()
                } finally {
                    lock.unlock()
                }
                for (wrapper in wrappers) {
                    val tableIds = wrapper.b
                    // Example: wrapper.b with ids 3, 7, 9, wrapper.c with strings a, b, c, and
                    // invalidated ids 7 and 9 give {b, c}, matched by position. With a single id,
                    // wrapper.d is the whole result when that id is invalidated. With no ids the
                    // result is empty.
                    val invalidatedTables: Set<String> = when (tableIds.size) {
                        0 -> emptySet()
                        1 -> {
                            if (invalidatedTableIds.contains(tableIds[0])) {
                                wrapper.d
                            } else {
                                emptySet()
                            }
                        }
                        else -> {
                            buildSet {
                                var i = 0
                                for (id in tableIds) {
                                    if (invalidatedTableIds.contains(id)) {
                                        add(wrapper.c[i])
                                    }
                                    i++
                                }
                            }
                        }
                    }
                    // Broadcasts the invalidated tables to the other instances
                    if (invalidatedTables.isNotEmpty()) {
                        val listener = wrapper.a
                        val client = listener.client as MultiInstanceInvalidationClient
                        // A wrapper whose client.e reads true is skipped without broadcasting.
                        if (client.e.get()) {
                            continue
                        }
                        try {
                            val service = client.g
                            if (service != null) {
                                // A null client.g skips the call. A RemoteException is logged
                                // under the ROOM tag, and the loop moves on to the next wrapper.
                                service.f(invalidatedTables.toTypedArray(), client.f)
                            }
                        } catch (e: RemoteException) {
                            Log.w("ROOM", "Cannot broadcast invalidation", e)
                        }
                    }
                }
                Unit
            }
            20 -> {
                // Reads one object from the reader; the receiver is only cast and never used.
                val reader = p1 as JsonReader
                this.receiver as E_2
                reader.beginObject()
                // Only a first property named id supplies the value. For {"id":"42"} the result
                // holds 42, while any other first name leaves it null.
                val id = if (reader.hasNext() && "id" == reader.nextName()) reader.nextString() else null
                F_2(id)
            }
            21 -> {
                val reader = p1 as JsonReader
                this.receiver as User.Companion
                reader.beginObject()
                var id: String? = null
                var email: String? = null
                var name: String? = null
                // Every value is read with nextString, and names other than id, email and name are
                // dropped. A repeated name keeps its last value, so {"id":"1","id":"2"} gives id
                // 2; absent names stay null.
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    val nextString = reader.nextString()
                    when (nextName) {
                        "id" -> id = nextString
                        "email" -> email = nextString
                        "name" -> name = nextString
                    }
                }
                val user = User(id, email, name)
                // endObject runs after the User is built, consuming the closing brace before the
                // user is returned.
                reader.endObject()
                user
            }
            22 -> {
                val status = p1 as StatusInfo
                val holder = this.receiver as StatusActivityHolder
                // The status is handed to UiRunnable through runOnUiThread, so the work runs on
                // the activity's UI thread whatever thread called this case.
                val activity = holder.activity
                activity.runOnUiThread(UiRunnable(5, activity, status))
                Unit
            }
            23 -> {
                // Cases 23 to 26 act on a clicked collection item through the presenter's view
                // reference; when ViewRefs.resolve returns null, nothing happens.
                val clickedItem = p1 as CollectionItem
                val presenter = this.receiver as CollectionsPresenter
                val collectionsView = ViewRefs.resolve(presenter.viewRef)
                if (collectionsView != null) {
                    val collectionsFragment = collectionsView as CollectionsFragment
                    val id = clickedItem.id
                    val assetType = clickedItem.assetType
                    // The navigation directions carry the item's id and asset type.
                    val directions = ShowSelectCollectionDialogDirections(id, assetType)
                    collectionsFragment.findNavController().navigate(directions)
                }
                Unit
            }
            24 -> {
                val clickedItem = p1 as CollectionItem
                val presenter = this.receiver as CollectionsPresenter
                val collectionsView = ViewRefs.resolve(presenter.viewRef)
                if (collectionsView != null) {
                    val collectionsFragment = collectionsView as CollectionsFragment
                    val collectionId = clickedItem.collectionId
                    // An item without a collectionId is not removed. Instead an
                    // IllegalArgumentException naming the field is passed to a_2.v along with the
                    // fragment and the operation name.
                    if (collectionId == null) {
                        a_2.v(
                            IllegalArgumentException("Missing 'collectionId'"),
                            collectionsFragment,
                            "removeAssetFromCollection"
                        )
                    } else {
                        collectionsFragment.viewModel.removeAsset(collectionId, clickedItem.collectionItemId)
                    }
                }
                Unit
            }
            25 -> {
                val clickedItem = p1 as CollectionItem
                val presenter = this.receiver as CollectionsPresenter
                val collectionsView = ViewRefs.resolve(presenter.viewRef)
                if (collectionsView != null) {
                    val collectionsFragment = collectionsView as CollectionsFragment
                    // Favourite changes, added here and removed in case 26, use the item's id
                    // rather than its collectionItemId.
                    collectionsFragment.viewModel.addFavorite(clickedItem.id)
                }
                Unit
            }
            26 -> {
                val clickedItem = p1 as CollectionItem
                val presenter = this.receiver as CollectionsPresenter
                val collectionsView = ViewRefs.resolve(presenter.viewRef)
                if (collectionsView != null) {
                    val collectionsFragment = collectionsView as CollectionsFragment
                    collectionsFragment.viewModel.removeFavorite(clickedItem.id)
                }
                Unit
            }
            27 -> {
                // Dashboard handling is posted to the content view, so DashboardRunnable runs on a
                // later pass of the UI thread's message queue; a null dashboard posts nothing.
                val dashboard = p1 as Dashboard?
                val fragment = this.receiver as DashboardFragment
                if (dashboard != null) {
                    fragment.getContentView().post(DashboardRunnable(27, fragment, dashboard))
                }
                Unit
            }
            else -> {
                // Fallback for every caseIndex outside 0 to 27, negatives included. It turns a
                // dashboard error into an on-screen state, and a null error does nothing.
                val error = p1 as Throwable?
                val fragment = this.receiver as DashboardFragment
                if (error != null) {
                    // A network error shows its own screen. An ApiException gets a message looked
                    // up by errorCode and shown through showErrorState with 2. Anything else shows
                    // the error state with no message and 3.
                    if (error is NoNetworkConnectionException) {
                        fragment.showNoNetworkError()
                    } else if (error is ApiException) {
                        val message = fragment.errorMessages.getMessage(error.errorCode)
                        BaseStateFragment.showErrorState(fragment, message, 2)
                        // Only the NOT_FOUND code also records the Viewed API Gap Error attribute,
                        // and only when analyticsTracker is present.
                        if (error.errorCode == "NOT_FOUND") {
                            val tracker = fragment.analyticsTracker
                            if (tracker != null) {
                                tracker.attributes.put("Viewed API Gap Error", "Yes")
                            }
                        }
                    } else {
                        BaseStateFragment.showErrorState(fragment, null, 3)
                    }
                }
                Unit
            }
        }
    }

    /**
     * Supplies the owner, name and signature that the short constructor passes to
     * FunctionReferenceImpl.
     */
    private companion object {

        /**
         * Indexes 5 and 23 to 26 get their own owner classes; every other index gets
         * EdgeEffectController.
         */
        fun ownerOf(caseIndex: Int): Class<*> = when (caseIndex) {
            5 -> VizTrayFragment::class.java
            23, 24, 25, 26 -> CollectionsPresenter::class.java
            else -> EdgeEffectController::class.java
        }

        /**
         * The names pair with the owners chosen above for the same index, and any unlisted index
         * falls back to onPull.
         */
        fun nameOf(caseIndex: Int): String = when (caseIndex) {
            5 -> "handleVisualizationChanged"
            23 -> "launchAddToCollection"
            24 -> "removeAssetFromCollection"
            25 -> "addFavorite"
            26 -> "removeFavorite"
            else -> "onPull"
        }

        /**
         * Each signature is a JVM descriptor with one parameter. The fallback describes a member
         * that takes and returns a Float, matching case 4's Float argument and Float result.
         */
        fun signatureOf(caseIndex: Int): String = when (caseIndex) {
            5 -> "handleVisualizationChanged(Lcom/salesforce/easdk/impl/data/VisualizationType;)V"
            23 -> "launchAddToCollection(Lcom/salesforce/easdk/impl/data/collection/CollectionItem;)V"
            24 -> "removeAssetFromCollection(Lcom/salesforce/easdk/impl/data/collection/CollectionItem;)V"
            25 -> "addFavorite(Lcom/salesforce/easdk/impl/data/collection/CollectionItem;)V"
            26 -> "removeFavorite(Lcom/salesforce/easdk/impl/data/collection/CollectionItem;)V"
            else -> "onPull\$material_release(F)F"
        }
    }
}
