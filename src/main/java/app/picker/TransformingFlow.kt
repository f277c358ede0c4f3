/*
 * Wraps an upstream flow and, on each collect, chooses by caseIndex how values reach the
 * downstream collector, mostly by wrapping it in the matching CollectorAdapter case. Nothing runs
 * until collect is called, and each call collects upstream anew.
 */
package app.picker

import app.collection.CollectionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow as G_2
import kotlinx.coroutines.flow.dropWhile
import Z1.n_2

/** Flow wrapping [upstreamFlow]; [caseIndex] selects how its values are passed on. */
class TransformingFlow(val upstreamFlow: Flow<*>, val extra: Any?, val caseIndex: Int) : Flow<Any?> {

    /**
     * Fixes case 1 with the predicate as extra.
     */
    constructor(upstreamFlow: G_2<*>, predicate: suspend (Any?) -> Boolean) : this(upstreamFlow, predicate, 1)

    override suspend fun collect(downstreamCollector: FlowCollector<Any?>) {
        when (caseIndex) {
            0 -> upstreamFlow.collect(CollectorAdapter(0, downstreamCollector, extra as AssetPickerViewModel))
            // Skips values while the predicate returns true, then passes the first false one and
            // all after it.
            1 -> upstreamFlow.dropWhile(extra as suspend (Any?) -> Boolean).collect(downstreamCollector)
            2 -> {
                val adapter = CollectorAdapter(extra as n_2, downstreamCollector)
                try {
                    upstreamFlow.collect(adapter)
                } catch (e: W8.a_2) {
                    // only an abort raised by our own collector ends the flow quietly
                    if (e.c !== adapter) throw e
                }
            }
            3 -> upstreamFlow.collect(CollectorAdapter(7, downstreamCollector, extra as Array<String>))
            // Maps case 4 here to adapter case 8, the minimum-length check.
            4 -> upstreamFlow.collect(CollectorAdapter(8, downstreamCollector, extra as CollectionViewModel))
            else -> upstreamFlow.collect(CollectorAdapter(10, downstreamCollector, extra))
        }
    }
}
