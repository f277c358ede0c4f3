// Stands in for paging's PageFetcherSnapshot as a viewport hints collector reaches it: the served
// library (paging 3.3.6) keeps the snapshot internal and its load step (doLoad) private. Wraps the
// real snapshot and hands it each hint; the snapshot's own hint handling loads toward it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Z1

import androidx.paging.GenerationalViewportHint
import androidx.paging.LoadType
import androidx.paging.PageFetcherSnapshot

internal class V0_2(@JvmField val snapshot: PageFetcherSnapshot<*, *>) {
    companion object {
        /** Loads toward [hint]; the snapshot picks the end ([loadType]) from the hint itself. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun b(fetcher: V0_2, loadType: LoadType, hint: GenerationalViewportHint) {
            fetcher.snapshot.accessHint(hint.hint)
        }
    }
}
