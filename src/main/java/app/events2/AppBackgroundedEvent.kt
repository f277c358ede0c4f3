package app.events2

/** Posted on the SDK's bus each time the app's process goes to the background. */
class AppBackgroundedEvent
