package browse

import elsalor.ElsaLorRepository

/**
 * Holds the browse state of the Revenue Insights dashboards (their folders and the selected
 * dashboard), one repository for the process; sign-out empties it.
 */
object BrowseStateHolder {
    val state: ElsaLorRepository by lazy { ElsaLorRepository() }
}
