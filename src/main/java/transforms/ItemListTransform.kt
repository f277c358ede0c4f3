package transforms

import elsalor.RIFolder
import elsalor.RISelectionApp
import elsalor.RISelectionDashboard

/**
 * Combines a selected id with a list of folders into the rows of a list. Kind 1 (the only one
 * called) makes the RI selection rows: each folder's label as an app row, then one row per
 * dashboard of that folder, active when its id is the selected one. The dashboard list carries no
 * snapshot, so the rows have none. [target] and [continuation] are what the caller hands over and
 * are not read.
 */
class ItemListTransform(
    private val kind: Int,
    private val target: Any?,
    private val continuation: Any?
) : suspend (Any?, Any?) -> List<Any> {
    override suspend fun invoke(selectedId: Any?, folders: Any?): List<Any> {
        val rows = ArrayList<Any>()
        for (folder in folders as List<*>) {
            folder as RIFolder
            rows.add(RISelectionApp(folder.label))
            for (dashboard in folder.dashboards) {
                rows.add(RISelectionDashboard(dashboard.id, dashboard.label, null, dashboard.id == selectedId))
            }
        }
        return rows
    }
}
