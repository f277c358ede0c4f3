/*
 * Packs many zero-argument callbacks into one class. Each instance holds a kind number, a target
 * and an argument, and invoke picks the body by kind, casting the target and argument to the types
 * that body expects. Most kinds produce a ViewModelProvider.Factory, taking the one from a lazily
 * supplied owner and falling back to the target fragment's own. The other kinds forward placement,
 * key, listener, slot-walk or slider work to the target. A kind paired with the wrong target or
 * argument type fails with ClassCastException only when invoke runs, not at construction.
 */
package app.date

import android.content.Context
import android.view.KeyEvent
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.assets.ui.AssetsScopeFragment
import app.home.assets.HomeListFragment
import app.welbefen.ManageSavedViewFragment
import app.welbefen.SavedViewCreateFragment
import app.welbefen.SavedViewListFragment
import app.welbefen.SavedViewPanelFragment
import com.bugsnag.android.k0_2
import com.bugsnag.android.q_2
import com.bugsnag.android.x0_2
import com.salesforce.analytics.foundation.featureflag.FeatureFlagSettingsFragment
import com.salesforce.easdk.impl.ui.report.view.LightningReportFilterListFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterDateFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterDimensionFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterEditTextFragment
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterListFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import elsalor.RiSelectionFragment
import slider.SliderHost

/**
 * Lambda(0) declares an arity of zero, which matches Function0. The three constructor values never
 * change after construction, but a result can still differ between calls as the target's own state
 * changes.
 */
class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The result is typed Any?. Branches that only do work end with an explicit Unit so that every
     * branch yields a value, while the factory kinds return the factory itself.
     */
    override fun invoke(): Any? = when (this.kind) {
        0 -> run {
            // Reading value forces the lazy owner. In ViewModelFragment that runs
            // requireParentFragment, which throws if the fragment has no parent. A null owner, or
            // one without a default factory, falls back to the target's factory.
            val lazy = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((lazy as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as ViewModelFragment).defaultViewModelProviderFactory)
        }
        1 -> run {
            val layoutDelegate = target as E0.W_2
            val nodePosition = layoutDelegate.a().z
            val p1 = nodePosition?.t ?: ((E0.O_2.a(layoutDelegate.a) as F0.w_2).placementScope)
            val p2 = this.argument as E0.U_2
            val layer = p2.K
            // Both branches place the same placeable at the same position and z-index. They differ
            // only in whether layer K is passed or null is passed.
            if (layer == null) {
                val placeable = layoutDelegate.a()
                val position = p2.L
                val zIndex = p2.M
                C0.T_2.a(p1, placeable)
                placeable.R(X0.g_2.c(position, placeable.p), zIndex, null)
            } else {
                val placeable = layoutDelegate.a()
                val position = p2.L
                val zIndex = p2.M
                C0.T_2.a(p1, placeable)
                placeable.R(X0.g_2.c(position, placeable.p), zIndex, layer)
            }
            Unit
        }
        2 -> run {
            (target as E0.A0_2).c.d()?.let {
                it(E0.Y_2(this.argument as E0.Z_2))
            }
            Unit
        }
        3 -> run {
            // The casts fail here if the target's value is not an F.j or if state.b.e's value is
            // not an IntRange. The range and the builder together form the value handed to F.m_2.
            val contentBuilder = (this.target as T.E_2<*>).value as F.j
            val state = this.argument as F.N
            val p1 = G.P_2(
                (state.b.e as G.A_2).value as IntRange,
                contentBuilder
            )
            F.m_2(state, contentBuilder, p1)
        }
        4 -> run {
            val keyEvent = (this.argument as KeyEvent)
            // The value this call returns is passed back unchanged as invoke's result.
            F0.w_2.a(this.target as F0.w_2, keyEvent)
        }
        5 -> run {
            val v = this.target as F0.H0_2
            val p1x = v.p
            val p2x = v.q
            val startx = v.n
            val starty = v.o
            // Each delta is the current value minus the stored start, or 0 when either the
            // provider or the start is missing. For example, a start of 10f and a provider now
            // returning 12.5f give 2.5f, so the work below runs.
            val deltaX = if (p1x != null && startx != null) ((p1x.a as Function0<*>).invoke() as Number).toFloat() - startx else 0f
            val deltaY = if (p2x != null && starty != null) ((p2x.a as Function0<*>).invoke() as Number).toFloat() - starty else 0f
            if (deltaX != 0f || deltaY != 0f) {
                val holderId = v.c
                val it = this.argument as F0.M_2
                val virtualId = it.u(holderId)
                (it.k().c(it.k) as F0.J0_2?)?.let { oldSlot ->
                    try {
                        // An IllegalStateException from this call is swallowed so that invalidate
                        // and the re-measure below still run.
                        it.l?.l(it.b(oldSlot))
                    } catch (_: IllegalStateException) {
                    }
                }
                it.a.invalidate()
                (it.k().c(virtualId) as F0.J0_2?)?.a?.c?.let { measurement ->
                    if (p1x != null) it.n.i(virtualId, p1x)
                    if (p2x != null) it.o.i(virtualId, p2x)
                    it.q(measurement)
                }
            }
            // The starts are refreshed even when both deltas are zero, so the next call measures
            // from the latest values. A provider whose value is not a Float fails the cast here.
            if (p1x != null) v.n = (p1x.a as Function0<*>).invoke() as Float?
            if (p2x != null) v.o = (p2x.a as Function0<*>).invoke() as Float?
            Unit
        }
        6 -> run {
            val holder = target as G2.b_2
            (holder.c as H2.a_2).a(this.argument as G2.i_2)
            Unit
        }
        7 -> run {
            // This uses the same owner-first factory choice as kind 0, with the fallback taken
            // from a VizTrayFragment; kinds 8 to 12, 15 to 17 and 21 to 27 repeat it with their
            // own fragment types.
            val lazy = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((lazy as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as app.chart.picker.VizTrayFragment).defaultViewModelProviderFactory)

        }
        8 -> run {
            val lazy = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((lazy as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as LightningReportFilterListFragment).defaultViewModelProviderFactory)

        }
        9 -> run {
            val lazy = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((lazy as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as OAReportFilterDateFragment).defaultViewModelProviderFactory)
        }
        10 -> run {
            val lazy = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((lazy as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as OAReportFilterDimensionFragment).defaultViewModelProviderFactory)
        }
        11 -> run {
            val lazy = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((lazy as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as OAReportFilterEditTextFragment).defaultViewModelProviderFactory)
        }
        12 -> run {
            val lazy = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((lazy as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as OAReportFilterListFragment).defaultViewModelProviderFactory)
        }
        13 -> run {
            val subject = target as S2.d_2
            val tracker = subject.a
            val it = this.argument as S2.b_2
            // Drop the listener and stop the tracker once none are left
            synchronized(tracker.c) {
                // remove returns false for a listener that is not in the set, so a repeated
                // removal does not call d() again from this path.
                if (tracker.d.remove(it) && tracker.d.isEmpty()) {
                    tracker.d()
                }
            }
            Unit
        }
        14 -> run {
            val it = this.target as w.I_2<*>
            val set = it.b
            val metadata = it.a
            // With fewer than two metadata words, lastIndex is negative and no element is visited.
            // For example, a size of 3 gives lastIndex 1, so words 0 and 1 are scanned.
            val lastIndex = metadata.size - 2
            // Walk the set's control bytes and hand every occupied slot's element on
            if (lastIndex >= 0) {
                for (index in 0..lastIndex) {
                    var slotBits = metadata[index]
                    // A word that fails this masked test is skipped whole, without checking its
                    // eight bytes one by one.
                    if ((slotBits.inv() shl 7) and slotBits and -9187201950435737472L != -9187201950435737472L) {
                        // The limit is 8 for every word before lastIndex and 7 for the word at
                        // lastIndex. There, index minus lastIndex is 0, its inv is -1, and ushr 31
                        // yields 1.
                        val limit = 8 - ((index - lastIndex).inv() ushr 31)
                        for (bitIndex in 0 until limit) {
                            // Only a low byte below 128 passes. The shift at the end of each step
                            // brings the next byte down into the low position.
                            if ((slotBits and 255L) < 128L) {
                                // Each word covers eight slots, so word 2, byte 3 maps to element
                                // 19.
                                val elementIndex = (index shl 3) + bitIndex
                                val element = set[elementIndex]
                                ((this.argument as T.u_2).y(element))
                            }
                            slotBits = slotBits shr 8
                        }
                        // A limit other than 8 only occurs at lastIndex, so this ends the outer
                        // loop after the last word.
                        if (limit != 8) break
                    }
                }
            }
            Unit
        }
        15 -> run {
            val lazy = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((lazy as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as FeatureFlagSettingsFragment).defaultViewModelProviderFactory)
        }
        16 -> run {
            val lazy = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((lazy as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as HomeListFragment).defaultViewModelProviderFactory)
        }
        17 -> run {
            val lazy = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((lazy as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as AssetsScopeFragment).defaultViewModelProviderFactory)
        }
        18 -> run {
            val store = (this.target as o3.g_2)
            x0_2(store, (this.argument as k0_2))
        }
        19 -> run {
            val configHolder = (this.target as k0.b_2)
            // Whatever B returns is dropped, and this kind always yields Unit.
            configHolder.B.invoke((this.argument as k0.c_2))
            Unit
        }
        20 -> run {
            val wrapper = (this.target as t6.c_2)
            wrapper.m as q_2
            val context = (this.argument as Context)
            // This returns the cache directory File of the Context passed as the argument.
            context.cacheDir
        }
        21 -> run {
            val inter_app_navigation_fragment = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((inter_app_navigation_fragment as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as app.vallelio.ValleLioNavigationFragment).defaultViewModelProviderFactory)

        }
        22 -> run {
            val inter_app_bottom_sheet = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((inter_app_bottom_sheet as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as app.vallelio.ValleLioBottomSheet).defaultViewModelProviderFactory)

        }
        23 -> run {
            val ri_fragment = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((ri_fragment as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as RiSelectionFragment).defaultViewModelProviderFactory)
        }
        24 -> run {
            val save_view_create_fragment = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((save_view_create_fragment as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as SavedViewCreateFragment).defaultViewModelProviderFactory)
        }
        25 -> run {
            val manage_saved_view_fragment = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((manage_saved_view_fragment as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as ManageSavedViewFragment).defaultViewModelProviderFactory)

        }
        26 -> run {
            val saved_view_list_fragment = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((saved_view_list_fragment as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as SavedViewListFragment).defaultViewModelProviderFactory)
        }
        27 -> run {
            val saved_view_panel_fragment = (this.argument as Lazy<*>).value as ViewModelStoreOwner?
            ((saved_view_panel_fragment as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (this.target as SavedViewPanelFragment).defaultViewModelProviderFactory)
        }
        else -> run {
            // Every kind outside 0 to 27, negatives included, lands here. A null argument is
            // passed on to updateValue as null.
            val sliderHost = this.target as SliderHost
            sliderHost.updateValue(this.argument as Float?)
            Unit
        }
    }
}
