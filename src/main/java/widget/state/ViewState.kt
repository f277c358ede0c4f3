package widget.state

/** What the select-collection screen shows: idle, loading, or the outcome of a sync. */
abstract class ViewState
