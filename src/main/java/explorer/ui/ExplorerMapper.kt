/*
 * Packs many unrelated one-argument conversions into one function object. kind selects the branch,
 * and input is cast to whatever that branch expects, so a wrong input type throws
 * ClassCastException. The branches read column and XMD fields, wrap strings and filter items as
 * WaveValue, convert JS runtime query objects, clear the runtimeLogs soup, capture a view's pixels
 * and read SQLite statement rows. Any kind above 28 passes a string to
 * ChartRuntimeHelper.createEmptyMap.
 */
package explorer.ui

import android.graphics.Bitmap
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import app.analytics.ReportSummary
import app.coroutines.CoroutineLauncher
import app.scripting.JsValue
import android.view.View as SelectionItem
import app.selection.SelectionRegistry
import app.widget.WidgetView as SelectionItemImpl
import app.smartstore.SoupDbHelper
import app.smartstore.SoupException
import app.smartstore.SoupStore
import androidx.sqlite.SQLiteStatement as SqlStatement
import app.collection.ui.CollectionUtils as StringUtil
import app.util3.AppUtils
import com.eclipsesource.v8.V8Object
import com.salesforce.easdk.impl.bridge.runtime.runtime2.ChartRuntimeHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStep.AvailableColumnData
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeCompactFormQuery
import com.salesforce.easdk.impl.data.XmdDate
import com.salesforce.easdk.impl.data.XmdDimension
import com.salesforce.easdk.impl.data.XmdMeasure
import com.salesforce.easdk.impl.data.home.HomeListItem
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.data.explorer.AggregateExplorerFilterItem
import kotlin.coroutines.EmptyCoroutineContext
import snapshot.SurfaceFrameCapture

class ExplorerMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when(kind){
            0 -> (input as AvailableColumnData).isDerived
            1 -> (input as AvailableColumnData).mDimensionGrain
            2 -> WaveValue(input as String)
            // isShowInExplorer!! throws for a dimension or measure whose flag is null, while the
            // date branch returns its flag as it is.
            3 -> (input as XmdDimension).isShowInExplorer!!
            4 -> (input as XmdDimension).field
            5 -> (input as XmdMeasure).isShowInExplorer!!
            6 -> (input as XmdMeasure).field
            7 -> (input as XmdDate).isShowInExplorer
            // The result is null when the date has no fields map or no "fullField" entry.
            8 -> (input as XmdDate).fields?.get("fullField")
            9 -> (input as String).isEmpty()
            10 ->  WaveValue(input as AggregateExplorerFilterItem)
            11 ->  StringUtil.asStringOrEmpty(input as String)
            12 ->  (input as String).run { isNotEmpty() }
            13 ->  WaveValue(input as String, true)
            14 ->  JSRuntimeCompactFormQuery.wrapV8Object(input as V8Object)
            15 ->  JSRuntimeCompactFormQuery.toOrder(input as JsValue)
            16 ->  JSRuntimeCompactFormQuery.wrapFilterObject(input as V8Object)
            17 ->  JSRuntimeCompactFormQuery.toFilter(input as JsValue)
            18 -> {
                with((input as SoupStore)){
                    with (getDatabase()) {
                        synchronized(this) {
                            // The soup's real table name is looked up while the database lock is
                            // held, and a missing soup throws SoupException before any transaction
                            // starts.
                            val realTableName = SoupDbHelper.getHelper(this).getTableName(
                                this,
                                "runtimeLogs"
                            ) ?: throw SoupException("Soup: runtimeLogs does not exist")
                            // Both deletes run in one transaction, so the full-text table is
                            // cleared along with the main table or neither is. endTransaction in
                            // finally rolls back unless setTransactionSuccessful was reached.
                            beginTransaction()
                            try {
                                SoupDbHelper.getHelper(this)
                                delete(realTableName, null, arrayOf<String>())
                                if (isFtsEnabled()) {
                                    SoupDbHelper.getHelper(this)
                                    delete(
                                        "${realTableName}_fts",
                                        null,
                                        arrayOf<String>()
                                    )
                                }
                                setTransactionSuccessful()
                            } finally {
                                endTransaction()
                            }
                        }
                    }
                }
                Unit
            }
            19 -> ReportSummary(input as String)
            20 -> ReportSummary(input as String)
            // A TextureView yields its bitmap directly, a SurfaceView blocks the calling thread in
            // runBlocking until SurfaceFrameCapture returns, and any other view yields null. The
            // float array is then paired with the bitmap, and the whole result is null when no
            // bitmap was obtained.
            21 -> (input as Pair<FloatArray, View>)
                .let { (fs, view) -> when (view) {
                    is TextureView -> view.bitmap
                    is SurfaceView -> CoroutineLauncher.runBlocking(
                        EmptyCoroutineContext,
                        SurfaceFrameCapture(view, null)
                    ) as Bitmap?
                    else -> null
                }
                    ?.let { fs to it }
                }
            22 ->  AppUtils.collectSurfaceViews(input as View)
            23 ->  {
                input as HomeListItem
                Unit
            }
            // Casts the view to SelectionItemImpl and tests it against the shared rectangle from
            // SelectionRegistry.
            24 ->  ((input as SelectionItem) as SelectionItemImpl).isVisibleIn(SelectionRegistry.sharedRect)
            25 ->  ((input as SelectionItem) as SelectionItemImpl).isVisibleIn(SelectionRegistry.sharedRect)
            26 ->  {
                input as SqlStatement
                Unit
            }
            // Steps once and returns whether a row is available.
            27 ->  (input as SqlStatement).step()
            28 ->  (input as SqlStatement).let { stmt ->
                buildSet {
                    // Column 0 of each row is read as a Long and cut to an Int in a set, so rows
                    // 3, 3 and 7 give {3, 7}.
                    while (stmt.step()) { add(stmt.getLong(0).toInt()) }
                }
            }
            else ->  ChartRuntimeHelper.createEmptyMap(input as String)
        }
    }
}
