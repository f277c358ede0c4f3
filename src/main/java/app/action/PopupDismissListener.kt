package app.action

/** The chart widget as its cells see it: the listener of the dashboard actions on the chart. */
interface PopupDismissListener
