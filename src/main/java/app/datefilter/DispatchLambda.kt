/*
 * Maps an integer kind to one of many small deferred operations on a single untyped receiver:
 * building state or argument objects, looking up navigation controllers, reading account or list
 * data, or running a Runnable, Callable or compiled Room statement. The receiver is cast to the
 * type each kind expects only when invoked, so a mismatched pairing fails then with a
 * ClassCastException; any kind outside 0 to 27 falls through to the statement compilation branch.
 */
package app.datefilter

import androidx.room.RoomDatabase
import app.account.AccountContextHolder
import app.account.AccountIdentity
import app.analytics.EntryPointEvent
import app.cache.DataProvider
import app.cache.SourceWrapper
import app.collection.AssetTileItem
import home.assets.AssetTileViewHolder
import app.datefilter.model.DateSelectorState
import app.datefilter.tabs.BaseDateTabFragment
import app.date.DatePresetFragment
import app.datefilter.tabs.PresetSelectionListener
import explorer.ui.MeasureFunctionStep as AggregateFunctionModel
import explorer.ui.ResourceLookup as ExplorerFieldMapper
import explorer.ui.ChildColumnStep as ExplorerFieldsModel
import explorer.ui.ExplorerMapper as ExplorerValueMapper
import app.explorer.filter.ListFilterView as FilterListScreen
import app.explorer.filter.SearchViewBinder as ListController
import app.explorer.filter.SharedStatement
import app.list.ListRefresher
import androidx.navigation.fragment.NavHostFragment
import app.rangeselector.RangeSelectorArgs
import app.recordaction.ExplorerFilterKey
import app.report.OAReportArgs
import app.report.host.OAReportHostFragment as ReportHostFragment
import app.runtime.ScriptRuntime
import sdk.bootstrap.AnalyticsSdk
import session.UiConfigLoader as UserSession
import snapshot.UserSnapshotStore
import com.fasterxml.jackson.databind.node.MissingNode
import com.salesforce.easdk.impl.bridge.runtime.runtime2.AggregateFunctionData
import com.salesforce.easdk.impl.bridge.runtime.runtime2.ajax.JSRuntimeAjaxRequestRunnable
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeSelectionMessage
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.date.DateSelectorFragment
import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorDialogFragment
import com.salesforce.easdk.impl.ui.recordaction.RecordActionPickerFragment
import com.salesforce.easdk.impl.ui.report.view.LightningReportFilterListFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterDateFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterDimensionFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterEditTextFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterListFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFragment
import java.util.concurrent.Callable

class DispatchLambda(@JvmField val receiver: Any?, @JvmField val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Wraps the fragment's selector arguments in a new state object on each call.
        0 -> DateSelectorState((receiver as DateSelectorFragment).getSelectorArgs())
        // Reports a cleared selection by passing null for both key and value.
        1 -> {
            (receiver as PresetListAdapter).onPresetSelected.invoke(null, null)
            Unit
        }
        2 -> (receiver as BaseDateTabFragment).requireParentFragment()
        // Creates an adapter whose selection listener is tied back to the preset fragment.
        3 -> PresetListAdapter(PresetSelectionListener(receiver as DatePresetFragment, 0))
        4 -> (receiver as AssetTileViewHolder).binding.assetTileView
        5 -> (receiver as AssetTileItem).view.context.getString(2131952411)
        6 -> {
            val model = receiver as ExplorerFieldsModel
            // Dimensions that the second mapping step turns into null are dropped before the last
            // two mappings, so the result can be shorter than childDimensions.
            model.childDimensions.asSequence()
                .map(ExplorerValueMapper(1))
                .mapNotNull(ExplorerFieldMapper(model, 0))
                .map(ExplorerFieldMapper(model, 1))
                .map(ExplorerValueMapper(2))
                .toList()
        }
        7 -> {
            // Each measure function becomes a value labelled by its localized name, with a missing
            // JSON node as its data.
            val model = receiver as AggregateFunctionModel
            (model.measureFunctions as Iterable<AggregateFunctionData>).map { data ->
                WaveValue(model.resources.getString(data.nameResId), MissingNode.getInstance(), "")
            }
        }
        8 -> {
            val account = (receiver as AccountContextHolder).session.client.account
            // A null username or community id becomes an empty string so every identity field is
            // non-null; the instance URL is stored in its string form.
            AccountIdentity(
                account.userId,
                account.orgId,
                account.username ?: "",
                account.communityId ?: "",
                account.instanceUrl.toString()
            )
        }
        // Returns a mutable one-entry map holding the event's entry point.
        9 -> mutableMapOf("Entry Point" to (receiver as EntryPointEvent).entryPoint)
        // Asks the script runtime for the current step id and returns its string form.
        10 -> ((receiver as SharedStatement).owner as ScriptRuntime).evaluate("getCurrentStepId").toString()
        11 -> ListController(receiver as FilterListScreen, 2131362298)
        12 -> {
            // Re-reads the controller's current items and hands that list to its adapter so the
            // adapter's data matches the source.
            val refresher = receiver as ListRefresher
            val list = (refresher.listController as ListController).source.currentItems()
            (refresher.listController as ListController).source.adapter().setData(list)
            Unit
        }
        13 -> JSRuntimeAjaxRequestRunnable.performRequest(receiver as JSRuntimeAjaxRequestRunnable)
        14 -> SourceWrapper((receiver as DataProvider).source)
        15 -> JSRuntimeSelectionMessage.buildPayload(receiver as JSRuntimeSelectionMessage)
        16 -> ((receiver as RangeSelectorDialogFragment).args.value as RangeSelectorArgs).initValues
        17 -> {
            val fragment = receiver as RecordActionPickerFragment
            ExplorerFilterKey(fragment.getPickerArgs().recordId, fragment.getPickerArgs().columnName)
        }
        // Kinds 18 to 23 each return the navigation controller for a report filter or report host
        // fragment.
        18 -> NavHostFragment.findNavController(receiver as LightningReportFilterListFragment)
        19 -> NavHostFragment.findNavController(receiver as OAReportFilterDateFragment)
        20 -> NavHostFragment.findNavController(receiver as OAReportFilterDimensionFragment)
        21 -> NavHostFragment.findNavController(receiver as OAReportFilterEditTextFragment)
        // Looks up the child NavHostFragment by a fixed id; the cast throws if no fragment with
        // that id is attached.
        22 -> ((receiver as ReportHostFragment).childFragmentManager
            .findFragmentById(2131362519) as NavHostFragment).navController
        23 -> NavHostFragment.findNavController(receiver as OAReportFilterListFragment)
        24 -> OAReportArgs((receiver as OAReportFragment).requireArguments())
        // Without a user id the result is null rather than a snapshot store rooted in the SDK
        // storage directory.
        25 -> (receiver as UserSession).userId?.let { UserSnapshotStore(AnalyticsSdk.getStorage().rootDir, it) }
        26 -> {
            (receiver as Runnable).run()
            Unit
        }
        27 -> (receiver as Callable<*>).call()
        else -> {
            // The statement builds its query text first, then the owning Room database compiles
            // that text into a statement.
            val statement = receiver as SharedStatement
            val query = statement.createQuery()
            (statement.owner as RoomDatabase).compileStatement(query)
        }
    }
}
