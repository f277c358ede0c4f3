package app.events2

/** Posted on the SDK's bus when the lens explorer's filter panel has applied its filters. */
class FilterAppliedEvent
