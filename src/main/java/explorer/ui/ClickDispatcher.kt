/*
 * Routes a View click to one of several behaviours, chosen by the integer kind fixed at
 * construction; kinds 0 to 12 have their own branch and any other value reaches the selection
 * handler. Each branch casts target and payload to the types it expects, so a listener must be
 * built with arguments that match its kind or the click throws ClassCastException. Positions and
 * selection states are read when the click happens, not when the listener is created, so a
 * recycled holder acts on the row it shows now.
 */
package explorer.ui

import android.text.TextUtils
import android.view.View
import android.widget.Button
import app.chart.picker.FilterViewHolder
import app.collection.add.SelectableAsset
import app.featureflags.FeatureFlag
import app.featureflags.FeatureFlagItemListener
import app.featureflags.FeatureFlagViewHolder
import app.nav.ActionLinkViewHolder
import app.ralvevel.FolderAdapter
import app.ralvevel.FolderViewHolder as RalveVelHost
import app.selection.Action
import app.tabs.TabViewHolder
import app.assets.ui.AssetsScopeFragment
import app.assets.ui.ScopeAdapter
import app.assets2.AssetToggleAdapter
import app.assets2.AssetToggleHolder
import app.filter.FilterOperatorSpec
import app.ui.binding.AbstractCoordinatorBinding
import app.util3.AppUtils
import app.dashboard3.DashboardController as WidgetController
import app.widget.WidgetHost
import widget.state.PinnableLabelItem
import app.selectcollection.SelectCollectionHolder
import selectcollection.SelectionListAdapter
import app.widget.selector.BaseDialogFragment
import app.page.PageConfig
import com.salesforce.analytics.foundation.featureflag.FeatureFlagViewModel
import com.salesforce.easdk.impl.data.home.HomeFolder
import com.salesforce.easdk.impl.data.recordaction.EALink
import com.salesforce.easdk.impl.data.recordaction.RecordAction
import com.salesforce.easdk.impl.network.AssetsQueryScope
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem
import home.assets.AssetsScopeStore
import home.assets.AssetsHost
import elsalor.ClickableViewHolder
import elsalor.RISelectionDashboard
import elsalor.SelectionHandler

/**
 * Click listener shared by several views; [kind] selects the action run with [target] and [payload].
 */
class ClickDispatcher(private val kind: Int, private val target: Any?, private val payload: Any?) : View.OnClickListener {
	override fun onClick(view: View?) {
		when (kind) {
			0 -> {
				// The row at the holder's current adapter position must be a SectionPosition.
				val position = (target as ExplorerActionHolder).bindingAdapterPosition
				val adapter = payload as ChartBuilderAdapter
				val section = (adapter.rows[position] as SectionPosition).section
				// The column tray opens only while the section has room: with mMaxColumns 3 and
				// two used columns it opens, and with three used the click does nothing.
				if (section.mMaxColumns > section.getUsedColumnData().size) adapter.controller.run {
					val panel = (fragment.binding as AbstractCoordinatorBinding).trayInclude.flipperHolder.flipper
					// A null flipper skips the binding, and a null columnMapDefinition returns
					// from onClick altogether.
					panel?.let { AppUtils.bindFlipperSection(panel, columnMapDefinition ?: return, section, this, null) }
				}
			}

			1 -> {
				val callback = (target as RalveVelHost).callback
				val folder = payload as HomeFolder
				(callback.owner as FolderAdapter).onSelectFolder.invoke(folder)
			}

			2 -> (target as ActionLinkViewHolder).onActionClicked(
				payload as RecordAction
			)

			3 -> (target as ActionLinkViewHolder).onLinkClicked(
				payload as EALink
			)

			4 -> with(target as FilterViewHolder) {
				val position = currentPosition()
				onClickAction.invoke(payload as FilterOperatorSpec, position)
			}

			5 -> {
				// The nullable cast lets a holder without a listener ignore the click.
				val listener = (target as FeatureFlagViewHolder).callbackRef as FeatureFlagItemListener?
				if (listener != null) {
					val featureFlag = payload as FeatureFlag
					listener.onClick(featureFlag)
				}
			}

			6 -> {
				val callback = (target as ScopeAdapter).callback
				val scope = payload as AssetsQueryScope
				val fragment = callback.owner as AssetsScopeFragment
				// The dialog closes only when the store accepts the scope; the state-loss variant
				// still dismisses after the fragment's state has been saved.
				if ((fragment.viewModel.value as AssetsScopeStore).selectScope(scope))
					fragment.dismissAllowingStateLoss()
			}

			7 -> {
				with(target as AssetToggleHolder) {
					// A negative position, as when the holder is not bound to a row, makes the
					// click do nothing.
					position().let {
						if (it >= 0) it else null
					}?.let { position ->
						// The new state is the inverse of the clicked asset's state
						val selected = !(payload as SelectableAsset).selected
						val adapter = callback.owner as AssetToggleAdapter
						// The item is looked up again by position, so a null result, for a row
						// gone since binding, skips the toggle.
						adapter.getItemAt(position)?.let { item -> adapter.toggleAsset(item, selected) }
					}
				}
			}

			8 -> {
				val holder = target as TabViewHolder
				val page = payload as PageConfig
				val tabs = holder.tabWidget
				val pageId = page.pageId
				// TextUtils.isEmpty treats null and "" alike, so a page without an id never
				// navigates; prepareNavigation runs before the current page id is read.
				if (!TextUtils.isEmpty(pageId)) {
					tabs.prepareNavigation()
					val currentPageId = tabs.currentPageId()
					(tabs.controller as WidgetController).navigateToPage(pageId, currentPageId)
				}
			}

			9 -> {
				with(target as SelectCollectionHolder) {
					position().let {
						if (it >= 0) it else null
					}?.let { position ->
						// The new state is the inverse of the clicked item's state
						val selected = !(payload as PinnableLabelItem).selected
						// The adapter is reached through the holder's own adapter reference, not
						// through a callback owner as in kind 7.
						val adapter = holder.adapter as SelectionListAdapter
						adapter.getItemAt(position)?.let { item -> adapter.toggleCollection(item, selected) }
					}
				}
			}

			10 -> with(target as BaseDialogFragment) {
				// The selector's values are pushed with index -1, ordered values when an ordering
				// is set, and the button is hidden even when the selector is null.
				selector?.also { updateItems(-1, if (ordering == null) it.selectedValues else it.orderedSelectedValues) }
				(payload as Button).visibility = View.GONE
			}

			11 -> {
				// A null host makes the click do nothing.
				val host = target as WidgetHost?
				if (host != null) {
					(host as WidgetController).applyGlobalFilter(payload as GlobalFilterItem)
				}
			}

			12 -> {
				val holder = target as ClickableViewHolder
				val dashboard = payload as RISelectionDashboard
				holder.onDashboardSelected(dashboard.dashboardId)
			}

			else -> ((target as AssetsHost).handler as SelectionHandler).invoke(payload as Action)
		}
	}
}
