package app.welbefen

import com.salesforce.easdk.impl.data.SavedView

/** What happened to the dashboard's saved view, as the dashboard screen reacts to it. */
sealed class SavedViewState(val savedView: SavedView?)

/** A saved view was chosen: the dashboard shows it. */
class AppliedViewState(savedView: SavedView?) : SavedViewState(savedView)

/** A saved view was created from the current state, which stays as it is. */
class ClearedViewState(savedView: SavedView?) : SavedViewState(savedView)

/** A saved view was edited; the title follows it when it is the selected one. */
class DatePanelState(savedView: SavedView?) : SavedViewState(savedView)

/** The saved view was dropped: the dashboard goes back to its own state. */
object ResetViewState : SavedViewState(null)

/** Nothing to apply; the saved view title is hidden. */
object NoOpViewState : SavedViewState(null)
