/*
 * Routes a view click to one of many handlers, chosen by the integer action code, by casting the
 * stored target to the type that code expects and calling into it. One listener class serves
 * dialogs, fragments, view holders, bottom sheets and navigation, so each caller must pair an
 * action number with a target of the matching type. A mismatched pair throws ClassCastException
 * when the click happens, not when the listener is built. Codes 0 through 28 are matched
 * explicitly. Several cases also read the clicked view, so it must be non-null for them.
 */
package app.datefilter

import com.salesforce.easdk.R

import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.assets.ScopeClickListener
import app.callbacks.HomeItemLauncher
import app.callbacks.HomeSection
import app.chart.picker.IndexedDispatchLambda
import app.date.RelativeDateFragment
import app.explorer.filter.BodyViewHolder
import app.explorer.filter.FilterSelectorView
import app.explorer.filter.FlipperController
import app.explorer.filter.HeaderViewHolder
import app.report.host.OAReportHostFragment
import app.tabs.TabViewHolder
import app.tcrm.bindings.ActionCreateCollectionDirections
import sheet.BottomSheetBuilder
import sheet.BottomSheetDialog
import app.widget.HandleRegistry
import sheet.SheetPosition
import sheet.SheetStyle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.salesforce.analytics.foundation.featureflag.FeatureFlagSettingsFragment
import com.salesforce.easdk.impl.ui.browse.tabs.view.AssetsPagerFragment
import com.salesforce.easdk.impl.ui.collection.editor.view.CollectionEditorFragment
import com.salesforce.easdk.impl.ui.collection.view.CollectionsFragment
import com.salesforce.easdk.impl.ui.date.DateSelectorFragment
import com.salesforce.easdk.impl.ui.home.carousel.AssetClusterCarouselView
import com.salesforce.easdk.impl.ui.home.carousel.AssetsCarouselView
import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorDialogFragment
import com.salesforce.easdk.impl.util.EventNotifier
import com.salesforce.easdk.impl.util.PageEvent
import com.salesforce.wave.ui.home.MainActivity
import databinding.DashboardBinding
import explorer.ui.ChartBuilderAdapter
import holder.FragmentHolder
import navigation.NavigationOverflowView
import pager.LensPanelController
import pager.PagerSpec
import ui.nav.DashboardController
import app.dashboard3.DashboardEventHandler
import ui.nav.PasswordFieldHolder
import ui.nav.SearchController
import ui.nav.SearchFieldHolder

/**
 * Click listener shared by several screens; [action] selects which handler runs on [target].
 */
class ClickDispatcher(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The else branch catches every unlisted code, negatives included, and hands the clicked
        // view to DashboardEventHandler, so adding a case means taking a number that would
        // otherwise reach that handler.
        when (action) {
            0 -> (target as DateSelectorDialog).dismiss()
            1 -> (target as CustomCallback).invoke()
            2 -> (target as DurationCallback).invoke()
            3 -> (target as IndexedDispatchLambda).invoke()
            4 ->
                (
                    (target as RelativeDateFragment)
                        .parentFragment as DateFullScreenListener as DateSelectorFragment
                ).onFullScreenClose()
            5 ->
                ((target as AssetClusterCarouselView).callback as HomeItemLauncher?)?.refreshSection(
                    HomeSection.PinnedCollection,
                )
            6 -> AssetsCarouselView.handleClick(target as AssetsCarouselView)
            7 -> {
                // activity is null once the fragment is detached, and the as? cast also yields
                // null for a non-AppCompat activity; either way the back press is skipped.
                val a = (target as OAReportHostFragment).activity
                (a as? AppCompatActivity)?.onBackPressed()
            }
            8 ->
                with(target as ChartBuilderAdapter) {
                    // Bottom sheet anchored below the clicked view
                    val builder = BottomSheetBuilder()
                    // ensureMutable precedes each group of builder writes, and validate runs once
                    // after every property is set, before the dialog is built from the builder.
                    builder.ensureMutable()
                    builder.parentView = v!!
                    builder.position = SheetPosition.BOTTOM
                    builder.ensureMutable()
                    builder.mode = 6
                    builder.duration = -1L
                    val title = v.context.getString(R.string.analytics_explorer_chart_picker_more_header)
                    builder.ensureMutable()
                    builder.title = title
                    builder.ensureMutable()
                    builder.cancelable = false
                    builder.ensureMutable()
                    builder.sheetStyle = SheetStyle.Dialog
                    builder.ensureMutable()
                    builder.topDrawableRawRes = 0
                    builder.theme = R.style.analytics_chartpicker_bottomsheet_theme
                    builder.validate()
                    BottomSheetDialog(v.context, builder).show()
                }
            9 ->
                (target as FilterSelectorView).run {
                    (searchView.value as app.explorer.filter.SearchViewBinder).searchView.clearFocus()
                    // Search focus is cleared before the controller state is reset to 0.
                    actionListener.controller().setState(0)
                }
            10 ->
                (target as BodyViewHolder).run {
                    val adapter = actionListener
                    // getOrNull guards against a position outside the list, such as -1 when the
                    // holder is no longer bound, and rows with a null item are skipped, so a stale
                    // click does nothing.
                    val row = adapter.items.getOrNull(bindingAdapterPosition)
                    if (row != null) {
                        val item = row.item
                        if (item != null) {
                            adapter.actionListener.showFilterSelector(item, true)
                        }
                    }
                }
            11 -> {
                // The FilterSelectorView is reached through three listener hops from the header
                // holder; each hop must hold the expected type.
                val selectorView =
                    (target as HeaderViewHolder)
                        .actionListener
                        .actionListener
                        .actionListener as FilterSelectorView

                val selectorFlipper = selectorView.lazyRoot.value
                (selectorFlipper as FlipperController).run {
                    // Animations are set just before displayedChild changes and cleared right
                    // after, so only this switch slides while later switches happen without
                    // animation.
                    flipper.setInAnimation(flipper.context, R.anim.analytics_slide_in_right)
                    flipper.setOutAnimation(flipper.context, R.anim.analytics_slide_out_left)
                    flipper.displayedChild = selectorView.childCount
                    flipper.inAnimation = null
                    flipper.outAnimation = null
                }
                (selectorView.searchView.value as app.explorer.filter.SearchViewBinder).searchView.clearFocus()
                val searchButton: View = selectorView.searchButton.value as View
                searchButton.run {
                    // Accessibility focus moves to the search button and a selection event is
                    // sent, so screen readers land on it after the panel switch.
                    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
                }
            }
            12 ->
                with(target as MainActivity) {
                    // The app bar configuration is read through a lazy value and is created on
                    // first access.
                    NavigationUI.navigateUp(navController, appBarConfigLazy.value as AppBarConfiguration)
                }
            13 -> (target as RangeSelectorDialogFragment).dismiss()
            14 -> {
                // Toggles expanded and collapsed; any other state is set again unchanged
                val behavior = target as BottomSheetBehavior<*>
                behavior.state =
                    when (val state = behavior.state) {
                        BottomSheetBehavior.STATE_EXPANDED -> BottomSheetBehavior.STATE_COLLAPSED
                        BottomSheetBehavior.STATE_COLLAPSED -> BottomSheetBehavior.STATE_EXPANDED
                        else -> state
                    }
            }
            15 ->
                with(target as HandleRegistry) {
                    (dialog as BottomSheetDialog?)?.run { close(content) }
                    shown = false
                    pending = false
                }
            16 -> (target as FeatureFlagSettingsFragment).viewModel.refreshFlags()
            17 -> {
                val directions = target as NavDirections
                // The NavDirections target is navigated from the controller found through the
                // clicked view, so v must be non-null.
                Navigation.findNavController(v!!).navigate(directions)
            }
            18 -> {
                // The fragment is reached through the pager's owner holder; the toolbar and drawer
                // changes need its callbacks, while the back-press callback is enabled whether or
                // not the callbacks exist.
                val fragment = ((target as PagerSpec).owner as FragmentHolder).fragment as AssetsPagerFragment
                val callbacks = fragment.callbacks
                if (callbacks != null) {
                    // The toolbar's navigation click is rewired to a ScopeClickListener with code
                    // 1 on this fragment, the drawer is locked closed, and the drawer icon is
                    // animated.
                    val closeAction = ScopeClickListener(fragment, 1)
                    with(callbacks as MainActivity) {
                        binding.toolbar.setNavigationOnClickListener(closeAction)
                        val helper = navigationHelper
                        if (helper != null) {
                            helper.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                            helper.animateDrawerIcon(false)
                        }
                    }
                }
                fragment.backPressedCallback.isEnabled = true
            }
            19 -> (target as LensPanelController).setQuery("")
            20 -> (target as com.google.android.material.datepicker.m_2).s()
            21 ->
                with(target as CollectionEditorFragment) {
                    // Both inputs lose focus and the keyboard is hidden before submit; with a null
                    // context the keyboard call is skipped.
                    binding.nameInput.clearFocus()
                    binding.descriptionInput.clearFocus()
                    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view?.windowToken, 0)
                    viewModel.submit()
                }
            22 -> {
                // The overflow menu opens only when both the menu holder and the dashboard
                // listener are present; otherwise the click does nothing.
                val tabListener = (target as TabViewHolder).listener
                val menuHolder = tabListener.menuHolder
                if (menuHolder != null) {
                    val overflowMenuView = (menuHolder.lazyMenu as Lazy<*>).value as NavigationOverflowView
                    val controller = tabListener.controller as DashboardController
                    val dashboard = controller.listener
                    if (dashboard != null) {
                        val container = (dashboard.binding as DashboardBinding).overlayContainer
                        val animEnter = AnimationUtils.loadAnimation(overflowMenuView.context, R.anim.analytics_header_list_enter)
                        val animExit = AnimationUtils.loadAnimation(overflowMenuView.context, R.anim.analytics_header_list_exit)
                        container?.addView(overflowMenuView)

                        // The same enter Animation instance drives both the divider and the list
                        // container.
                        overflowMenuView.binding.run {
                            divider.startAnimation(animEnter)
                            listContainer.startAnimation(animEnter)
                        }
                        EventNotifier.notifyEvent(PageEvent.NavigationOverflowExpanded)

                        // After the menu is shown, the dashboard keeps it as reloadHelper and its
                        // back-press callback is enabled.
                        dashboard.reloadHelper = overflowMenuView
                        dashboard.backPressedCallback.isEnabled = true
                    }
                }
            }
            23 ->
                with(target as SearchFieldHolder) {
                    // A null editText makes this a no-op; otherwise the text is cleared and the
                    // holder state refreshed.
                    editText?.run {
                        text?.clear()
                        refreshState()
                    }
                }
            24 -> (target as SearchController).handleClick()
            25 ->
                with(target as PasswordFieldHolder) {
                    // The cursor end offset is saved before toggling and restored afterwards, e.g.
                    // end 5 gives setSelection(5); a null editText returns from onClick without
                    // toggling.
                    val start = editText?.selectionEnd ?: return
                    editText?.apply {
                        // A password method becomes null, showing plain text, and any other method
                        // becomes the masking one.
                        transformationMethod =
                            if (transformationMethod is PasswordTransformationMethod) null else PasswordTransformationMethod.getInstance()
                    }
                    // A negative offset, meaning no selection, is not restored.
                    editText?.run { if (start >= 0) setSelection(start) }
                    refreshState()
                }
            26 -> (target as NavigationOverflowView).listener.dismissOverflowMenu()
            27 -> (target as CollectionsFragment).run { findNavController().navigate(ActionCreateCollectionDirections()) }
            // GONE hides the text and also frees its layout space.
            28 -> (target as TextView).visibility = View.GONE
            else -> (target as DashboardEventHandler).invoke(v)
        }
    }
}
