/*
 * Runs the branch that kind selects and casts target to the type that branch needs, so a target of
 * the wrong type throws ClassCastException. Kinds 0 to 11 each drive one helper: side sheet
 * settling, content capture of semantics text, click state, search popup, text input layout, tab
 * scrolling, lazy warm-up, native symbols, widget hosts, the selection bar, a table and an anchor
 * part. Any other kind rebuilds the global filter set and pushes its enabled flag to the dashboard
 * fragment and analytics. Branch 1 keeps node snapshots in the list delegate between runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dashboard

import android.app.Activity
import android.view.View
import android.widget.ToggleButton
import app.accessibility.NodeSnapshot
import app.dispatch.SlotEntry
import app.accessibility.ViewRootForAccessibility
import app.asset.ui.AssetTab
import app.capture.ListDelegate
import app.capture.compat.AutofillIds
import app.capture.compat.CaptureCompat
import app.dashboard3.DashboardController
import globalfilter.ui.GlobalFilterCallback
import app.dashboard.filter.GlobalFilterSet
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem
import app.drag.MaterialSideSheet
import app.filter.ui.FilterWidget
import app.sheet.ExpandableAccessibilityDelegate
import app.state.DashboardTaskHolder
import app.textinput.ClickState
import app.textinput.SearchController
import app.ui.binding.ToolTipExtensions
import app.util.Failures
import app.widget.WidgetHost
import com.bugsnag.android.B_2
import com.bugsnag.android.ndk.NativeBridge
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.salesforce.easdk.impl.ui.dashboard.VisualizationWidgetSelectionBar
import java.util.Collections
import pivot.table.TableWidget
import support.state.AnchorHolder
import support.state.AnchorPart
import ui.semantics.Properties
import ui.semantics.PropertyKey
import ui.text.TextValue
import widget.tabs.TabBar

/**
 * Runnable that performs one of several UI tasks on [target], selected by [kind].
 */
public class DashboardTask public constructor(
    public val target: Any,
    public val kind: Int,
) : Runnable {
    public override fun run(): Unit {
        when (this.kind) {
            0 -> {
                val delegate: ExpandableAccessibilityDelegate = this.target as ExpandableAccessibilityDelegate
                // posted is reset before any other work, so it is already false if settleTo runs.
                delegate.posted = false
                val sideSheetBehavior: SideSheetBehavior<*> = delegate.behavior as SideSheetBehavior<*>
                val dragHelper: MaterialSideSheet? = sideSheetBehavior.t
                // While the drag helper reports that it is still settling, settleTo is called
                // again with the same target state. Once settling ends, or when there is no
                // helper, x is called with the target state only if s equals 2, and otherwise
                // nothing happens.
                if (!(dragHelper != null && dragHelper.continueSettling())) {
                    if (sideSheetBehavior.s == 2) {
                        sideSheetBehavior.x(delegate.targetState)
                        return
                    }
                    return
                }
                delegate.settleTo(delegate.targetState)
                return
            }
            1 -> {
                val listDelegate: ListDelegate = this.target as ListDelegate
                // An inactive delegate skips the whole pass and leaves pendingUpdate as it was.
                if (listDelegate.isActive()) {
                    val root: ViewRootForAccessibility = listDelegate.view
                    // Layout is forced before the semantics tree is read, so the comparison uses
                    // current nodes.
                    root.measureAndLayout(true)
                    // Both update calls receive the root snapshot from the previous run. It is
                    // replaced only at the end of this pass.
                    listDelegate.updateSemantics(root.semanticsOwner.rootNode(), listDelegate.previousRoot)
                    listDelegate.updateStructure(root.semanticsOwner.rootNode(), listDelegate.previousRoot)
                    val current = listDelegate.currentNodes()
                    val keys: IntArray = current.keys
                    val metadata: LongArray = current.metadata
                    // For example, a metadata array of size 4 gives lastGroup 2, so groups 0 to 2
                    // are walked. A size of 1 gives -1, and the walk is skipped.
                    val lastGroup: Int = metadata.size - 2
                    val previousNodes = listDelegate.previousNodes
                    // Walk every occupied slot of the current node map, eight slots per metadata word
                    if (lastGroup >= 0) {
                        var group: Int = 0
                        while (true) {
                            var word: Long = metadata[group]
                            // A group whose test equals the mask constant is skipped without
                            // reading any slot.
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                // For every group before the last, the inverted negative
                                // difference is non-negative and count is 8. At the last group,
                                // the difference 0 inverts to -1, so count is 7.
                                val count: Int = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // A low byte under 128 marks an occupied slot. Its key sits at
                                    // (group shl 3) + slot, so group 2, slot 3 reads index 19.
                                    if ((word and 0xFFL) < 128L) {
                                        val key: Int = keys[(group shl 3) + slot]
                                        // A null snapshot means the node is new since the last
                                        // run. Such a node has every text property reported,
                                        // whereas a known node is reported only when its first
                                        // text value changed.
                                        val previous: NodeSnapshot? = previousNodes.get(key) as NodeSnapshot?
                                        val entry: SlotEntry? = current.get(key) as SlotEntry?
                                        val node = entry?.node
                                            ?: Failures.throwIllegalState("no value for specified key")
                                        // The node id, together with the capture view, derives the
                                        // autofill id for the capture session.
                                        val id: Int = node.id
                                        val config = node.config
                                        if (previous == null) {
                                            for (property in config as Iterable<Map.Entry<*, *>>) {
                                                val propertyKey: Any? = property.key
                                                val textKey = Properties.text
                                                if (propertyKey == textKey) {
                                                    // Only the first element of the text list is sent to
                                                    // the capture session.
                                                    val list: List<*>? = com.bumptech.glide.d_2.p(config, textKey) as List<*>?
                                                    val text: String = (list?.firstOrNull() as TextValue?).toString()
                                                    val captureSession = listDelegate.captureSession
                                                    // When there is no capture session, nothing is
                                                    // reported, but the walk continues and the baselines
                                                    // are still refreshed.
                                                    if (captureSession != null) {
                                                        val session = captureSession.session
                                                        val autofillId = CaptureCompat.newAutofillId(session, AutofillIds.of(captureSession.view), id)
                                                            ?: Failures.throwIllegalState("Invalid content capture ID")
                                                        CaptureCompat.notifyValueChanged(session, autofillId, text)
                                                    }
                                                }
                                            }
                                        } else {
                                            for (property in config as Iterable<Map.Entry<*, *>>) {
                                                val propertyKey: PropertyKey<*> = property.key as PropertyKey<*>
                                                val textKey = Properties.text
                                                if (propertyKey == textKey) {
                                                    val previousList: List<*>? = com.bumptech.glide.d_2.p(previous.config, textKey) as List<*>?
                                                    val previousText: TextValue? = previousList?.firstOrNull() as TextValue?
                                                    val currentList: List<*>? = com.bumptech.glide.d_2.p(config, textKey) as List<*>?
                                                    val currentText: TextValue?
                                                    if (currentList != null) {
                                                        currentText = currentList.firstOrNull() as TextValue?
                                                    } else {
                                                        currentText = null
                                                    }
                                                    // Equality here uses TextValue's equals, so a change
                                                    // from null to a value or the reverse also counts as
                                                    // a change.
                                                    if (previousText != currentText) {
                                                        val text: String = currentText.toString()
                                                        val captureSession = listDelegate.captureSession
                                                        if (captureSession != null) {
                                                            val session = captureSession.session
                                                            val autofillId = CaptureCompat.newAutofillId(session, AutofillIds.of(captureSession.view), id)
                                                                ?: Failures.throwIllegalState("Invalid content capture ID")
                                                            CaptureCompat.notifyValueChanged(session, autofillId, text)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Shifting right by 8 moves the next slot's byte into the low
                                    // bits for the occupancy test.
                                    word = word shr 8
                                }
                                // A count under 8 happens only on the last group, so the walk ends
                                // there.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The snapshots are cleared only after the comparison, because the walk above
                    // reads them.
                    previousNodes.clear()
                    val refreshed = listDelegate.currentNodes()
                    val refreshedKeys: IntArray = refreshed.keys
                    val refreshedValues: Array<Any?> = refreshed.values
                    val refreshedMetadata: LongArray = refreshed.metadata
                    // The same group arithmetic applies to the map read again after the
                    // comparison.
                    val refreshedLastGroup: Int = refreshedMetadata.size - 2
                    // Snapshot every current node as the baseline for the next comparison
                    if (refreshedLastGroup >= 0) {
                        var group: Int = 0
                        while (true) {
                            var word: Long = refreshedMetadata[group]
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                val count: Int = 8 - ((group - refreshedLastGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((word and 0xFFL) < 128L) {
                                        val index: Int = (group shl 3) + slot
                                        val key: Int = refreshedKeys[index]
                                        // The node is read straight from the values array, at the
                                        // same index as its key.
                                        val node = (refreshedValues[index] as SlotEntry).node
                                        val nodes = listDelegate.currentNodes()
                                        // Each key is remapped to a fresh snapshot, which becomes
                                        // the baseline for the next run.
                                        previousNodes.set(key, NodeSnapshot(node, nodes))
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == refreshedLastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    val rootNode = root.semanticsOwner.rootNode()
                    val nodes = listDelegate.currentNodes()
                    // The root snapshot is stored last, so the next updateSemantics and
                    // updateStructure calls compare against this pass. pendingUpdate is cleared
                    // only after that.
                    listDelegate.previousRoot = NodeSnapshot(rootNode, nodes)
                    listDelegate.pendingUpdate = false
                }
                return
            }
            2 -> {
                val clickState: ClickState = this.target as ClickState
                clickState.refresh(true)
                return
            }
            3 -> {
                val searchController: SearchController = this.target as SearchController
                val popupShowing: Boolean = searchController.autoCompleteView.isPopupShowing
                // wasPopupShowing is written after updatePopupState returns, so during that call
                // the field still holds the value from the previous run.
                searchController.updatePopupState(popupShowing)
                searchController.wasPopupShowing = popupShowing
                return
            }
            4 -> {
                val textInputLayout: TextInputLayout = this.target as TextInputLayout
                textInputLayout.o_3.requestLayout()
                return
            }
            5 -> {
                val tabBar: TabBar = this.target as TabBar
                // Only the first checked button is used, and the loop breaks after scrolling.
                val buttons: Iterator<Any?> = (tabBar.buttons as ArrayList<*>).iterator()
                while (buttons.hasNext()) {
                    val button: ToggleButton = buttons.next() as ToggleButton
                    if (!button.isChecked) {
                        continue
                    }
                    val parent: View = button.getParent() as View
                    val left: Int = parent.left
                    // ushr 1 halves the sum. For example, a parent spanning 100 to 300 gives a
                    // center of 200.
                    val center: Int = (parent.right + left) ushr 1
                    val binding = tabBar.binding
                    val indicator: View = binding.indicator
                    val indicatorLeft: Int = indicator.left
                    val offset: Int = center - ((indicator.right + indicatorLeft) ushr 1)
                    // With an indicator spanning 0 to 80, its center is 40 and the offset is 160,
                    // so the scroll view moves to x 160.
                    binding.scrollView.smoothScrollTo(offset, 0)
                    break
                }
                return
            }
            6 -> {
                val lazies: Iterator<Any?> = ((this.target as AssetTab).pendingLazies as ArrayList<*>).iterator()
                while (lazies.hasNext()) {
                    val lazy: Lazy<*> = lazies.next() as Lazy<*>
                    // Reading value forces initialization, and the result is discarded. A lazy
                    // that is already initialized just returns its cached value.
                    lazy.value
                }
                return
            }
            7 -> {
                (this.target as NativeBridge).refreshSymbolTable()
                return
            }
            8 -> {
                // Every element must be a WidgetHost, and each one is refreshed in the set's
                // iteration order.
                val hosts: Iterator<Any?> = (this.target as Set<*>).iterator()
                while (hosts.hasNext()) {
                    val host: Any? = hosts.next()
                    (host as WidgetHost).refresh()
                }
                return
            }
            9 -> {
                val visualizationWidgetSelectionBar: VisualizationWidgetSelectionBar = this.target as VisualizationWidgetSelectionBar
                visualizationWidgetSelectionBar.setVisibility(View.GONE)
                // The shown flag is reset together with the visibility.
                visualizationWidgetSelectionBar.shown = false
                return
            }
            10 -> {
                val tableWidget: TableWidget = this.target as TableWidget
                tableWidget.update()
                return
            }
            11 -> {
                val container = (this.target as AnchorHolder).container
                // The part is created on the first run only. Later runs reuse it and call start
                // again.
                if (container.part == null) {
                    container.part = AnchorPart()
                }
                container.part!!.start()
                return
            }
        }
        // This branch runs for any kind outside 0 to 11.
        val state: B_2 = (this.target as GlobalFilterCallback).state
        val filterWidget: FilterWidget? = state.c as FilterWidget?
        val filters: List<*> = if (filterWidget == null) Collections.EMPTY_LIST else state.a as List<*>
        val selections: List<*> = state.b as List<*>
        val label: String = if (filterWidget == null) "" else filterWidget.label
        // The new set is stored in h before it is registered and before its enabled flag is read.
        state.h = GlobalFilterSet(filters as List<GlobalFilterItem>, selections as List<GlobalFilterItem>, label)
        DashboardTaskHolder.getInstance().register(state.h as GlobalFilterSet)
        // enabled drives the badge, the fragment flag, the options menu and the analytics value.
        val enabled: Boolean = (state.h as GlobalFilterSet).enabled.value as Boolean
        val controller: DashboardController = state.f as DashboardController
        val fragment = controller.fragment
        // A null fragment skips all UI updates, but the analytics event is still logged.
        if (fragment != null) {
            val viewsBinding = fragment.viewsBinding
            if (viewsBinding != null) {
                val filterBadge: View? = (viewsBinding.content as ToolTipExtensions).filterBadge
                if (filterBadge != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    filterBadge.setVisibility(if (enabled) 0 else 8)
                }
            }
            fragment.globalFiltersEnabled = enabled
            val activity: Activity? = fragment.activity
            if (activity != null) {
                // invalidateOptionsMenu makes the activity rebuild its options menu from the new
                // flag.
                activity.invalidateOptionsMenu()
            }
        }
        // One event is logged on every run, with "Yes" or "No" from the enabled flag.
        controller.analytics.logEvent("Global Filters", if (enabled) "Yes" else "No")
        return
    }
}
