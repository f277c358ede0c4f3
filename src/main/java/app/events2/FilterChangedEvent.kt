package app.events2

/** Posted when the lens's filters changed, so the explorer refreshes its undo and redo state. */
class FilterChangedEvent
