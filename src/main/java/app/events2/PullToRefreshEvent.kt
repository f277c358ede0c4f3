package app.events2

/** Posted on the SDK's bus when the user pulls a list to refresh it. */
class PullToRefreshEvent
