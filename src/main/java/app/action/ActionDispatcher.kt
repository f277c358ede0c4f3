/*
 * Runs one of many unrelated small actions against a target object, chosen by an integer kind, and
 * returns that action's result as a no-argument function. A caller builds an instance with a
 * target and a kind, then calls invoke; the branch for that kind casts the target to the type it
 * expects and works on it. Branches that only have side effects return Unit, kind 11 returns null,
 * and the others return the value they build or look up. Any kind with no branch of its own runs
 * the server-picker login hand-off in the private helper. The only state is the two constructor
 * fields, so the same instance can be invoked repeatedly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.action

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.s0_2
import androidx.recyclerview.widget.GridLayoutManager
import app.assets.AssetSourceImpl
import app.collection.ui2.CollectionItemViewHolder
import app.collection.ui2.CollectionViewHolder
import app.collection3.CollectionViewModel2
import app.collection3.CollectionViewModelFactory
import app.dashboard2.DispatchHolder
import app.database.DatabaseOpenHelper
import app.database.DatabaseSpec
import app.decoration.SpacingDecoration
import app.holders.ChildBindingHolder
import app.inputwidget.InputWidget
import app.vallelio.ValleLioBottomSheet
import app.jobs.JobHolder
import app.navzone.NavZoneView
import app.paging.FlowCaching
import app.recordaction.RecordActionHandlerImpl
import app.welbefen.ManageSavedViewFragment
import app.welbefen.SavedViewCreateFragment
import app.tabs.TabWidget
import app.widget.BaseWidgetView
import auth.biometric.BiometricAuthenticationManagerImpl
import com.salesforce.analytics.chart.eclairng.EclairNGRegistrar
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.ui.ServerPickerActivity
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumnType
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRangePresetCategory
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDate
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDateRange
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.collection.CollectionItemRemoteMediator
import com.salesforce.easdk.impl.data.collection.CollectionRemoteMediator
import com.salesforce.easdk.impl.data.input.InputWidgetParameters
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager
import com.salesforce.easdk.impl.data.table.HeaderTextCellContent
import com.salesforce.easdk.impl.data.table.ImageCellContent
import com.salesforce.easdk.impl.ui.collection.selection.view.SelectCollectionFragment
import com.salesforce.easdk.impl.ui.dashboard.VisualizationWidgetSelectionBar
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem
import home.assets.AbstractFuture
import java.io.File
import kotlin.jvm.functions.Function0
import kotlin.time.AbstractLongTimeSource
import repeater2.RepeaterAdapter
import repeater2.RepeaterWidgetView
import repeater2.getDashboardFragmentHost

/**
 * The target is untyped and every branch casts it, so a target of the wrong type for its kind is
 * not caught at construction and fails with ClassCastException only when invoke runs.
 */
class ActionDispatcher(
    val target: Any?,
    val kind: Int
) : Function0<Any?> {

    /**
     * Binds a repeater view to kind 21, which builds and installs its adapter; that branch reads
     * the context from the view itself.
     */
    constructor(repeaterView: RepeaterWidgetView, context: Context) : this(repeaterView, 21)

    /**
     * Nothing is cached between calls, so branches that construct objects, such as kinds 12, 15,
     * 16, 21, 23 and 24, return a new instance on each invoke.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // A missing listener, or a listener without a handler, makes this branch do
                // nothing and return Unit.
                val listener = (target as ChartCellView).actionListener
                if (listener != null) {
                    val handler = listener.actionHandler
                    if (handler != null) {
                        // The manager is initialized with the listener before the handler attaches
                        // to it, and this branch keeps that order.
                        RecordActionManager.init(listener)
                        (handler as RecordActionHandlerImpl).attach(listener)
                    }
                }
                Unit
            }
            11 -> {
                (target as FragmentActivity).reportFullyDrawn()
                // This side-effect branch returns null where the others return Unit.
                null
            }
            9 -> {
                ImageCellContent.lazyValue(target as ImageCellContent)
            }
            27 -> {
                (target as SavedViewCreateFragment).requireParentFragment()
            }
            17 -> {
                (target as AbstractLongTimeSource).a()
            }
            28 -> {
                ((target as AbstractFuture).delegate as AssetSourceImpl).compute()
            }
            // Kinds 7 and 6 call same-named DAO accessors on two different mediator classes, so
            // the two kinds are not interchangeable because each casts to its own class.
            7 -> {
                CollectionRemoteMediator.collectionDao(target as CollectionRemoteMediator)
            }
            6 -> {
                CollectionItemRemoteMediator.collectionDao(target as CollectionItemRemoteMediator)
            }
            // Walks two levels up the fragment tree. AndroidX requireParentFragment throws
            // IllegalStateException if either level has no parent fragment.
            26 -> {
                (target as ManageSavedViewFragment).requireParentFragment().requireParentFragment()
            }
            12 -> {
                val widget: BaseWidgetView = target as InputWidget
                // A runtime definition from the publisher takes precedence. The widget's own
                // definition is used when there is no publisher or the publisher returns null.
                val runtimeWidgetDefinition =
                    widget.publisher
                        ?.getRuntimeWidgetDefinition()
                        ?: widget.widgetDefinition
                InputWidgetParameters(runtimeWidgetDefinition.values)
            }
            22 -> {
                // Counts the measure columns. For column types [MEASURE, other, MEASURE] the
                // result is 2, and an empty list gives 0. Every element must be a
                // JSInsightsRuntimeColumn or the cast throws.
                var result = 0
                for (column in target as List<*>) {
                    if ((column as JSInsightsRuntimeColumn).type == JSInsightsRuntimeColumnType.MEASURE) {
                        result++
                    }
                }
                result
            }
            4 -> {
                JSRuntimeRelativeDateRange.localizedLabel(target as JSRuntimeRelativeDateRange)
            }
            8 -> {
                HeaderTextCellContent.sortedColumn(target as HeaderTextCellContent)
            }
            10 -> {
                GlobalFilterItem.resolveLabel(target as GlobalFilterItem)
            }
            // Goes up one level only, unlike kind 26.
            25 -> {
                (target as ValleLioBottomSheet).requireParentFragment()
            }
            21 -> {
                val view = target as RepeaterWidgetView
                // Builds the adapter from the view's repeater data, top position, height and
                // dashboard host. The also block then wires the recycler view, and the adapter is
                // still what the branch returns.
                RepeaterAdapter(
                    view._repeaterData,
                    view.top,
                    view.height,
                    view.context.getDashboardFragmentHost(),
                ).also {
                    val repeaterData = it.repeaterData
                    with(view.binding.recyclerView) {
                        // The span count is repeaterData.itemPerRow, so an itemPerRow of 3 lays
                        // items three across. Orientation 1 is vertical and reverseLayout is
                        // false.
                        layoutManager = GridLayoutManager(context, repeaterData.itemPerRow, 1, false)
                        // Passes a spacing decoration built from the repeater data's margins, in
                        // left, top, right, bottom order.
                        i(
                            SpacingDecoration(
                                repeaterData.leftMargin,
                                repeaterData.topMargin,
                                repeaterData.rightMargin,
                                repeaterData.bottomMargin,
                            )
                        )
                        // The adapter is assigned last, after the layout manager and decoration
                        // are in place.
                        adapter = it
                    }
                }
            }
            15 -> {
                // The factory receives the fragment's arguments bundle, which is null when no
                // arguments were set.
                CollectionViewModelFactory((target as SelectCollectionFragment).arguments)
            }
            18 -> {
                (target as CollectionItemViewHolder).binding.assetTileView
            }
            19 -> {
                (target as CollectionViewHolder).itemView.context.getString(2131952314)
            }
            23 -> {
                // Decides where the database file lives. With a non-null name and the no-backup
                // flag set, the file goes into the context's no-backup directory as an absolute
                // path, so "cache.db" becomes noBackupFilesDir/cache.db. Otherwise the name is
                // passed on as is, including a null name.
                val spec = target as DatabaseSpec
                val name = spec.name
                val helper: SQLiteOpenHelper = if (name != null && spec.useNoBackupDirectory) {
                    val noBackupFilesDir = spec.context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, name).absolutePath
                    DatabaseOpenHelper(
                        spec.context,
                        absolutePath,
                        com.google.android.material.datepicker.h_2(17),
                        spec.callback,
                        spec.allowDataLoss
                    )
                } else {
                    DatabaseOpenHelper(
                        spec.context,
                        name,
                        com.google.android.material.datepicker.h_2(17),
                        spec.callback,
                        spec.allowDataLoss
                    )
                }
                // The write-ahead logging setting is applied right after construction, before the
                // helper is returned to the caller.
                helper.setWriteAheadLoggingEnabled(spec.writeAheadLoggingEnabled)
                helper
            }
            13 -> {
                (target as DispatchHolder).open(":memory:")
            }
            1 -> {
                EclairNGRegistrar.lazyValue(target as EclairNGRegistrar)
            }
            // Cancels the holder's job only if one is set. A null job makes this a no-op, and Unit
            // is returned either way.
            14 -> {
                (target as JobHolder).job?.cancel(null)
                Unit
            }
            2 -> {
                JSRuntimeDateRangePresetCategory.label(target as JSRuntimeDateRangePresetCategory)
            }
            3 -> {
                JSRuntimeRelativeDate.toLocalDate(target as JSRuntimeRelativeDate)
            }
            20 -> {
                val viewModel = target as CollectionViewModel2
                FlowCaching.cache(
                    viewModel.collectionRepo.getCollectionsFlow(6),
                    s0_2.l(viewModel)
                )
            }
            16 -> {
                val holder = target as ChildBindingHolder
                // The holder's first, second and third slots must hold a Context, a TabWidget and
                // a list of pages, in that order. A wrong type in the first two slots throws
                // ClassCastException here.
                val navZoneView = NavZoneView(holder.first as Context, holder.second as TabWidget)
                @Suppress("UNCHECKED_CAST")
                navZoneView.setPages(holder.third as List<Nothing>)
                navZoneView
            }
            24 -> {
                val binding = (target as VisualizationWidgetSelectionBar).binding
                // Returns the selection bar's four text views in fixed order, first to fourth.
                listOf<View>(
                    binding.firstText,
                    binding.secondText,
                    binding.thirdText,
                    binding.fourthText
                )
            }
            5 -> {
                VisualizationType.lazyValue(target as VisualizationType)
            }
            else -> {
                // Every kind without its own branch lands here, including negative values and
                // kinds above 28.
                serverPickerUseAdvancedAuth(target as ServerPickerActivity)
                Unit
            }
        }
    }

    /**
     * Reports RESULT_OK to the picker's caller, launches the SDK manager's web-view login activity
     * with the login options as extras, and finishes the picker. setResult comes before finish,
     * which Android requires for the result to be delivered.
     */
    private fun serverPickerUseAdvancedAuth(target: ServerPickerActivity) {
        target.setResult(Activity.RESULT_OK, null)
        val loginOptions = SalesforceSDKManager.getInstance().loginOptions
        // The bundle taken from the login options becomes the intent extras, and the biometric
        // flag may be added to it below.
        val bundle = loginOptions.a()
        val intent =
            Intent(target, SalesforceSDKManager.getInstance().webviewLoginActivityClass)
        // Together with CLEAR_TOP, this reuses a login activity already on the back stack and
        // clears the activities above it, instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val biometricAuthenticationManager =
            SalesforceSDKManager.getInstance().biometricAuthenticationManager
        // The biometric flag is added only when a manager exists and its biometricEnabled is true;
        // otherwise the key is absent from the extras.
        if (biometricAuthenticationManager != null &&
            (biometricAuthenticationManager as BiometricAuthenticationManagerImpl).biometricEnabled
        ) {
            bundle.putBoolean("show_biometric", true)
        }
        // putExtras copies the bundle at this point, so any change to the bundle after this line
        // would not reach the intent.
        intent.putExtras(bundle)
        target.startActivity(intent)
        // Finishing after startActivity takes the picker off the back stack behind the login
        // screen.
        target.finish()
    }
}
