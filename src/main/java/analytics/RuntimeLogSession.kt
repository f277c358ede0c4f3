package analytics

import app.page.SessionProvider
import app.soup.IndexSpec

/**
 * The session provider as runtime logging sees it: JSRuntimeMobileDelegate.postLogs takes the
 * SDK's shared session provider as one, and opens the "runtimeLogs" soup with [indexSpecs] before
 * the first line is stored.
 */
interface RuntimeLogSession : SessionProvider {
    companion object {
        /** Log lines are read back in the order they were stored, so the entry id is the index. */
        @JvmField
        val indexSpecs: Array<IndexSpec> = arrayOf(IndexSpec("_soupEntryId", "integer"))
    }
}
