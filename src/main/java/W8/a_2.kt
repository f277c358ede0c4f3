package W8

import java.util.concurrent.CancellationException

/**
 * Ends a flow's collection early once the collector [c] needs no more values (kotlinx.coroutines
 * keeps its own such exception internal). Only the collector that threw it ends quietly.
 */
class a_2(@JvmField val c: Any) : CancellationException("Flow was aborted, no more elements needed")
