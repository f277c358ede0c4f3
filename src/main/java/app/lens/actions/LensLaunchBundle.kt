package app.lens.actions

/**
 * How a lens screen was opened ([launchType]) and what it opens: a saved lens, a dataset, or a
 * dashboard's widget, with the launch's entry point and optional state, org and label.
 */
class LensLaunchBundle(val launchType: LensEntrySource) {
    var lensId: String? = null
    var datasetId: String? = null
    var dashboardId: String? = null
    var entryPoint: String? = null
    var externalState: String? = null
    var orgId: String? = null
    var lensLabel: String? = null

    /** The saved lens the screen opens, if any. */
    val primaryId: String?
        get() = lensId

    /** The dataset the screen explores, if any. */
    val secondaryId: String?
        get() = datasetId
}
