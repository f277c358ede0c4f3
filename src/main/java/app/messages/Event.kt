package app.messages

/** The app's one-shot LiveData event (AddFavoriteCoroutine posts its error message as one). */
typealias Event<T> = event.Event<T>
