package app.events2

/** Posted sticky on the SDK's bus once the signed-in user's network client is set up. */
object NetworkClientReadyEvent
