package app.events

/** A value handed once through a LiveData (the app's one-shot event). */
typealias Event<T> = event.Event<T>
