/*
 * Packs many flow collectors into one class: caseIndex picks the step emit runs, and downstream,
 * extra and each value must have the types that case casts to, or a ClassCastException follows.
 * Paging cases map or filter each PagingData page, others filter plain values, pick a folding
 * feature, or forward interactions to downstream nodes. Case 4 works with TransformingFlow case 2:
 * it throws an abort tagged with itself, which that flow catches to end collection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.picker

import android.util.Log
import app.collection.CollectionLabelFilter
import app.collection.CollectionViewModel
import app.vallelio.ValleLioViewModel
import app.vallelio.SelectableAssetMapperHelper
import F.C
import kotlinx.coroutines.flow.FlowCollector
import n0.q_2
import P.A_2
import P.t_2
import P.w_2
import S8.H_2
import S8.M_2
import V2.o_2
import Z1.P_2
import Z1.V0_2
import Z1.b0_2
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import Z1.n0_2
import Z1.n1_2
import Z1.n_2
import Z1.a
import Z1.f1_2

/** Flow collector shared by several operators; [caseIndex] selects what [emit] does. */
class CollectorAdapter(val caseIndex: Int, val downstream: Any?, val extra: Any?) : FlowCollector<Any?> {

    /**
     * Fixes case 4, storing the predicate as extra.
     */
    constructor(predicate: n_2, downstream: FlowCollector<Any?>) : this(4, downstream, predicate)

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            // Maps each item of the page through a RecentAssetMapper bound to the picker view
            // model in extra.
            0 -> (downstream as FlowCollector<Any?>).emit(
                (value as PagingData<Any>).map(RecentAssetMapper(extra as AssetPickerViewModel, null))
            )
            1 -> {
                val interaction = value as D.h_2
                val node = downstream as P.a_2
                if (interaction is D.k_2) {
                    var container = node.s
                    // Created once per node and cached in node.s, so later interactions reuse it.
                    if (container == null) {
                        container = A_2.a(node.r)
                        node.s = container
                    }
                    val ripple = container.a(node)
                    ripple.b(
                        interaction,
                        node.n,
                        node.v,
                        node.w,
                        (node.p.value as q_2).a,
                        (node.q.value as P.h_2).d,
                        node.x
                    )
                    node.t.value = ripple
                } else if (interaction is D.l_2) {
                    (node.t.value as t_2?)?.d()
                } else if (interaction is D.j) {
                    (node.t.value as t_2?)?.d()
                } else {
                    // Interactions of any other type go to node.m together with extra.
                    node.m.d(interaction, extra as H_2)
                }
            }
            2 -> {
                val interaction = value as D.h_2
                val node = downstream as w_2
                if (interaction is D.m_2) {
                    if (node.G) {
                        node.C0(interaction)
                    } else {
                        node.H.a(interaction)
                    }
                } else {
                    var stateLayer = node.D
                    // node.D is likewise built once; r4.a_2.q runs only on that first creation.
                    if (stateLayer == null) {
                        stateLayer = C(node.z, node.C)
                        r4.a_2.q(node)
                        node.D = stateLayer
                    }
                    stateLayer.d(interaction, extra as H_2)
                }
            }
            3 -> (downstream as R2.e_2).c(extra as o_2, value as R2.c_2)
            4 -> {
                // Passes values on while the predicate holds; the first false ends collection
                // instead of skipping just that value.
                if ((extra as n_2).invoke(value) as Boolean) {
                    (downstream as FlowCollector<Any?>).emit(value)
                } else {
                    // predicate failed: abort the upstream collection owned by this collector
                    throw W8.a_2(this)
                }
            }
            5 -> V0_2.b(downstream as V0_2, extra as b0_2, value as P_2)
            6 -> {
                val event = value as n0_2
                // Logs each event only when verbose logging is enabled for the Paging tag.
                if (Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Collected $event", null)
                }
                val presenter = downstream as Z1.i_2
                M_2.r(presenter.a, n1_2(event, presenter, extra as f1_2, null))
            }
            7 -> {
                val filters = value as Set<String>
                // A query filter is kept if it equals, ignoring case, at least one filter; the set
                // keeps it once even when several filters match.
                val any = buildSet {
                    for (queryFilter in extra as Array<String>) {
                        filters.forEach { filter ->
                            if (queryFilter.equals(filter, ignoreCase = true))
                                add(queryFilter)
                        }
                    }
                }
                // Example: extra ["Sales", "ops"] with filters {"OPS", "hr"} emits {"ops"}; with
                // no match nothing is emitted at all.
                if (any.isNotEmpty()) (downstream as FlowCollector<Any?>).emit(any)
            }
            8 -> {
                (value as String).takeIf {
                    // With a minimum of 3 from localeFormatter, "ab" emits "" and "abc" emits
                    // "abc", so short input is sent on as an empty string rather than dropped.
                    it.length >= ((extra as CollectionViewModel).localeFormatter.value as Number).toInt()
                }.apply {
                    (downstream as FlowCollector<Any?>).emit(this ?: "")
                }
            }
            9 -> (downstream as FlowCollector<Any?>).emit(
                (value as PagingData<com.salesforce.easdk.impl.data.collection.Collection>).filter { CollectionLabelFilter(extra as String)(it) }
            )
            10 -> {
                val layoutInfo = value as WindowLayoutInfo
                // Only the first folding feature is used; layouts without one emit nothing.
                val feature = layoutInfo.displayFeatures.firstOrNull { it is FoldingFeature } as? FoldingFeature
                if (feature != null) (downstream as FlowCollector<Any?>).emit(feature)
            }
            else -> (downstream as FlowCollector<Any?>).emit(
                (value as PagingData<Any>).map(SelectableAssetMapperHelper(extra as ValleLioViewModel, null))
            )
        }
    }
}
