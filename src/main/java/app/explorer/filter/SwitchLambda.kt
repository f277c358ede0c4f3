/*
 * Bundles many unrelated one-argument functions into a single class: the integer id given at
 * construction picks a branch of invoke, and captured supplies the object that branch works on.
 * Each branch casts both captured and the argument to the types it expects, so an id paired with
 * the wrong captured value or argument fails with a ClassCastException. The branches cover soup
 * store writes and registration, list and adapter updates for filter, report, feature flag and
 * scope screens, Room helper calls, dashboard runtime lookups, and table cell widths and borders.
 * Side-effect branches return Unit, while the others return their computed value, which may be
 * null.
 */
package app.explorer.filter

import app.action.ChartWidget
import app.adapters.AdapterUpdateCallback
import app.assets.ui.AssetsScopeFragment
import app.assets.ui.ScopeAdapter
import app.callbacks.CollectionAssetLauncher
import app.callbacks.TaskDispatcher
import app.chart.picker.ApplyFiltersCoroutine
import app.chart.picker.FilterAdapter
import app.collection.editor.FieldValidator
import app.collection.ui.CollectionUtils
import app.collection.ui2.CollectionViewHolder
import kotlinx.coroutines.launch
import app.dashboard3.DashboardController
import app.db.SupportDatabase
import app.dispatch.ValueTransform
import app.featureflags.FeatureFlagAdapter
import app.featureflags.FeatureFlagDiffCallback
import app.filter.FilterListEvent
import app.filter2.ReportViewModel
import app.vallelio.DashboardStateViewModel
import app.vallelio.ValleLioNavigationFragment
import app.vallelio.SelectableAsset
import app.scripting.V8Runtime
import app.selection.DynamicFlowParameterMapping
import app.selection.ParameterMapping
import app.selection.StaticFlowParameterMapping
import app.soup.IndexSpec
import app.soup.SoupDatabaseHelper
import app.soup.SoupException
import app.soup.SoupStore
import androidx.sqlite.SQLiteConnection as DatabaseConnection
import androidx.sqlite.SQLiteStatement as QueryCursor
import app.table.layout.FrozenRowTableLayout
import app.table.layout.GridColumnLayout
import app.tasks.SwitchRunnable
import app.collection.ui.CollectionUtils.asStringOrEmpty
import app.collection.ui.CollectionUtils.getStringOrEmpty
import android.content.ContentValues
import androidx.recyclerview.widget.DiffUtil
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.salesforce.analytics.foundation.featureflag.FeatureFlagSettingsFragment
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeWidget
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.layout.DashboardLayoutManager
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.HeaderTextCellContent
import com.salesforce.easdk.impl.data.table.TextCellContent
import com.salesforce.easdk.impl.network.AssetsQueryScope
import com.salesforce.easdk.impl.network.model.FlowVariableJson
import com.salesforce.easdk.impl.room.CollectionDao_Impl
import com.salesforce.easdk.impl.room.HomeListDao_Impl
import com.salesforce.easdk.impl.ui.collection.selection.view.SelectCollectionFragment
import com.salesforce.easdk.impl.ui.data.WaveSelectedValuesUtil
import com.salesforce.easdk.impl.ui.data.explorer.DimensionExplorerFilterItem
import com.salesforce.easdk.impl.ui.report.view.LightningReportFilterListFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterListFragment
import kotlin.reflect.KTypeProjection
import kotlin.jvm.internal.TypeReference
import org.json.JSONObject
import pivot.table.TableLayoutCalculator

/**
 * The pair of captured and id is the whole state of an instance and never changes after
 * construction, so one instance always runs the same branch. An id outside 0 to 28 runs the final
 * else branch.
 */
class SwitchLambda(@JvmField val captured: Any?, @JvmField val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> {
                // The column name of the captured item is the key looked up in the argument map,
                // and an empty result becomes the literal text "null".
                val item = (captured as ExplorerItemState).item
                val map = p1 as Map<*, *>
                return getStringOrEmpty(
                    asStringOrEmpty((item as DimensionExplorerFilterItem).columnName),
                    map
                ).ifEmpty {
                    "null"
                }
            }
            1 -> {
                val store = p1 as SoupStore
                val json = captured as JSONObject
                synchronized(store.database) {
                    synchronized(store.database) {
                        synchronized(store.database) {
                            // An entry id in the JSON means the entry is stored already and is
                            // updated in place. Without one the sentinel -1 is used and a new
                            // entry is created, so a JSON whose _soupEntryId really is -1 is also
                            // created as new.
                            val j = if (json.has("_soupEntryId")) json.getLong("_soupEntryId") else -1L
                            if (j != -1L) store.updateEntry(json, j) else store.createEntry(json)
                        }
                    }
                }
            }
            2 -> {
                val store = p1 as SoupStore
                val indexes = captured as Array<IndexSpec>
                val database = store.database
                synchronized(database) {
                    if (indexes.isEmpty()) {
                        // An empty index array is rejected before any table or soup_attrs row is
                        // written.
                        throw SoupException("No indexSpecs specified for soup: runtimeLogs")
                    }
                    // Registration runs only once for the soup. If the store already reports it as
                    // registered, the whole branch does nothing beyond the empty-array check.
                    if (!store.isRegistered()) {
                        val values = ContentValues()
                        values.put("soupName", "runtimeLogs")
                        try {
                            database.beginTransaction()
                            // The table name comes from the row id of the new soup_attrs row, so a
                            // row id of 5 gives "TABLE_5". The insert and the table creation share
                            // one transaction, and endTransaction in finally rolls both back if
                            // either throws.
                            store.createSoupTable(
                                indexes,
                                "TABLE_" + SoupDatabaseHelper.getInstance(database).insert(database, "soup_attrs", values)
                            )
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                        // Test runs create the indexes on the calling thread, otherwise on the store's executor.
                        if (SalesforceSDKManager.getInstance().isTestRun) {
                            SoupStore.createIndexes(indexes)
                        } else {
                            store.executor.execute(SwitchRunnable(28, store, indexes))
                        }
                    }
                }
                Unit
            }
            3 -> {
                val viewModel = (captured as LightningReportFilterListFragment).viewModel
                // The argument is the selected position, which is passed to the fragment's view
                // model unchanged.
                viewModel.selectIndex(p1 as Int)
                Unit
            }
            4 -> {
                val adapter = captured as OAReportFilterListFragment
                // A null event is ignored, and no load job is started or cancelled for it.
                val it = p1 as FilterListEvent?
                if (it != null) {
                    val filterAdapter = adapter.binding.recyclerView.adapter as FilterAdapter
                    val jobInFlight = filterAdapter.loadJob
                    // The previous load job is cancelled before the new one replaces it in
                    // loadJob. Without this, an older job still running could apply stale filters
                    // after a newer event.
                    jobInFlight?.cancel(null)
                    filterAdapter.loadJob = filterAdapter.viewLifecycleScope.launch {
                        // The job runs in the adapter's view lifecycle scope and ends when that
                        // scope is cancelled.
                        ApplyFiltersCoroutine(filterAdapter, it).applyFilters()
                    }
                }
                Unit
            }
            5 -> {
                val it = p1 as List<Nothing>
                val viewModel = captured as ReportViewModel
                viewModel.submitList(it)
                Unit
            }
            6 -> {
                val sb = captured as StringBuilder
                // Each string is added as its own line, with a newline after every value.
                sb.append(p1 as String).append("\n")
                Unit
            }
            7 -> {
                val binding = captured as FeatureFlagSettingsFragment
                // A null list is treated as an empty one, so every current item is removed.
                val newItems = (p1 as List<app.featureflags.FeatureFlag>?).orEmpty()
                val adapter = binding.binding.recyclerView.adapter as FeatureFlagAdapter
                // The diff has to be computed against adapter.items before they are replaced on
                // the next line. Otherwise the old list would be lost and the dispatched updates
                // would not match what is on screen.
                val diff = DiffUtil.calculateDiff(FeatureFlagDiffCallback(adapter.items, newItems, 0))
                adapter.items = newItems
                diff.dispatchUpdatesTo(AdapterUpdateCallback(adapter, 29))
                Unit
            }
            8 -> {
                val fragment = captured as AssetsScopeFragment
                val scope = p1 as AssetsQueryScope?
                if (scope != null) {
                    val currentAdapter = fragment.adapter.value as ScopeAdapter
                    // Every known scope is paired with whether it is the selected one. With SCOPES
                    // of A, B and C and B selected, the result is (A,false), (B,true), (C,false).
                    currentAdapter.scopes = AssetsScopeFragment.SCOPES.map { it to (it == scope) }
                    // The whole list is redrawn because any row's selection flag may have changed.
                    currentAdapter.notifyDataSetChanged()
                }
                Unit
            }
            9 -> {
                val holder = captured as androidx.room.E_2
                val database = p1 as SupportDatabase
                holder.g = database
                Unit
            }
            10 -> {
                val factory = captured as androidx.room.L_2
                val it = p1 as androidx.room.d_2
                // Returns whatever createOpenHelper builds from the argument.
                factory.createOpenHelper(it)
            }
            11 -> {
                val fn = captured as () -> Any?
                fn()
            }
            12 -> {
                val fn = captured as (androidx.room.c_2) -> Any?
                val it = p1 as QueryCursor
                // The cursor is wrapped before being handed to the captured function, and that
                // function's result is discarded.
                fn(androidx.room.c_2(it))
                Unit
            }
            13 -> {
                val cb = captured as ChartWidget
                val it = p1 as ArrayNode
                val rootContext = JSRuntime.getRootContext()
                // The chart widget and array node are handed to a TaskDispatcher that runs on the
                // runtime's root context, and null is returned rather than Unit.
                V8Runtime.executeBlock(rootContext, TaskDispatcher(6, cb, it))
                null
            }
            14 -> {
                val n = (p1 as JSInsightsRuntimeWidget).name
                val layoutManager = captured as DashboardLayoutManager
                // Returns whether the layout manager holds a widget whose name matches the runtime
                // widget's name.
                layoutManager.hasWidget(n)
            }
            15 -> {
                val dao = captured as CollectionDao_Impl
                val connection = p1 as DatabaseConnection
                // Returns whatever the DAO's collection query yields on the given connection.
                CollectionDao_Impl.runGetAllCollection(dao, connection)
            }
            16 -> {
                val dao = captured as HomeListDao_Impl
                val connection = p1 as DatabaseConnection
                HomeListDao_Impl.loadAllListsBridge(dao, connection)
            }
            17 -> {
                val remoteWaveDataResponse = captured as JsonNode
                val field = p1 as String
                // Looks up the group value for the given field name in the captured response JSON.
                WaveSelectedValuesUtil.getGroupValue(remoteWaveDataResponse, field)
            }
            18 -> {
                val it = p1 as String
                // Pairs the input string with the validator's result for it, so callers keep the
                // value next to its outcome.
                it to (captured as FieldValidator).invoke(it)
            }
            19 -> {
                val cursor = p1 as QueryCursor
                (captured as androidx.room.X_2).b.invoke(cursor)
                // After the captured step has run on the cursor, the first column of the first row
                // is read as an int. If no row exists, the result is 0.
                if (cursor.step()) cursor.getInt(0) else 0
            }
            20 -> {
                val it = p1 as Boolean?
                (captured as SelectCollectionFragment).binding.confirmButton.isEnabled = it ?: false
                Unit
            }
            21 -> {
                val typeReference = captured as TypeReference
                val it = p1 as KTypeProjection
                TypeReference.a(typeReference, it)
            }
            22 -> {
                val item = p1 as CollectionItem
                val callback = (captured as CollectionViewHolder).viewHolderCallback
                // The asset is launched only when the view holder's owner resolves to a host.
                // Otherwise the click has no effect.
                if (CollectionUtils.resolveHost(callback.owner) != null) {
                    CollectionAssetLauncher("Collections Tab", 1).launchAsset(item)
                }
                Unit
            }
            23 -> {
                val cells = p1 as List<Cell<*>>
                val allCells = captured as FrozenRowTableLayout
                val frozenRowCells = allCells.frozenRowCount

                // With one frozen row or none, there are no leading cells to check, so the list is
                // returned unchanged.
                if (frozenRowCells <= 1) {
                    cells
                } else {
                    // Borders are added only when one of the leading cells shows text.
                    val texts = cells.take(frozenRowCells - 1).map { it.cellContent.displayValue }
                    val hasHeaderText = texts.isNotEmpty() && texts.any { !it.isBlank() }
                    if (hasHeaderText) {
                        allCells.withTopBorders(cells)
                    } else {
                        cells
                    }
                }
            }
            24 -> {
                val cells = p1 as List<Cell<*>>
                val allCells = captured as GridColumnLayout
                // Unspanned layouts always return the cells unchanged, whatever the frozen row
                // count.
                if (allCells.isSpanned) {
                    val frozenRowCells = allCells.frozenRowCount

                    // The threshold here is 2 rather than 1. With frozenRowCount 4, the first 2
                    // cells are checked, and with 2 or fewer frozen rows nothing is checked.
                    if (frozenRowCells <= 2) {
                        cells
                    } else {
                        // Borders are added only when one of the leading cells shows text.
                        val texts = cells.take(frozenRowCells - 2).map {
                            it.cellContent.displayValue
                        }
                        val hasHeaderText = texts.isNotEmpty() && texts.any {
                            !it.isBlank() }
                        if (hasHeaderText) {
                            allCells.withTopBorders(cells)
                        } else {
                            cells
                        }
                    }
                } else {
                    cells
                }
            }
            25 -> {
                val fv = p1 as FlowVariableJson
                // Only input variables that have a mapping under their name produce a pair. Output
                // variables and unmapped names give null.
                if (fv.isInput) (captured as LinkedHashMap<String, ParameterMapping>).get(fv.name)
                    ?.let { pm -> fv to pm } else null
            }
            26 -> {
                val it = p1 as Pair<FlowVariableJson, ParameterMapping>
                // A static mapping becomes a one-element list of its data. A dynamic one is
                // resolved through the captured transform from its source id, field and source
                // type.
                it.first to when (val pm = it.second) {
                    is StaticFlowParameterMapping -> listOf(pm.data)
                    is DynamicFlowParameterMapping -> (captured as ValueTransform).invoke(pm.sourceId, pm.field, pm.sourceType)
                }
            }
            27 -> {
                val lensId = p1 as String
                (captured as DashboardController).dashboardSession
                    ?.runtimeEngine
                    ?.createRuntimeStepAdapter(lensId, null)
            }
            28 -> {
                val it = p1 as Cell<*>
                val cellContent = it.cellContent
                // A cell's width is its measured text plus its header icons. Plain text cells
                // count no sort or formula icon, header cells count the icons their flags ask for,
                // and any other content counts as 0.
                when (cellContent) {
                    is TextCellContent -> with((captured as TableLayoutCalculator)) { measureTextWidth(cellContent) + headerIconsWidth(
                        false,
                        false
                    ) }
                    is HeaderTextCellContent -> with((captured as TableLayoutCalculator)) { measureTextWidth(cellContent) + headerIconsWidth(
                        cellContent.isSortedColumn,
                        cellContent.isCustomFormulaColumn
                    ) }
                    else -> 0
                }
            }
            else -> {
                // Every id outside 0 to 28 lands here, so selecting an asset in the navigation
                // fragment forwards its asset id to the dashboard state view model.
                val fragment = captured as ValleLioNavigationFragment
                val it = p1 as SelectableAsset
                (fragment.viewModel.value as DashboardStateViewModel).onAssetSelected(it.assetId)
                Unit
            }
        }
    }
}
