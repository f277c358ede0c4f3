package app.events2

/** Posted on the SDK's bus each time the app's process comes to the foreground. */
class AppForegroundedEvent
