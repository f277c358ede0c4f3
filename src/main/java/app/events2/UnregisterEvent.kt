package app.events2

/** Tells the lens explorer presenter to leave the SDK's bus. */
class UnregisterEvent
