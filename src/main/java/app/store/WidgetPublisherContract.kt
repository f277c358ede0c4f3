package app.store

/** A widget that keeps values of its publisher per page and refreshes them for the current page. */
interface WidgetPublisherContract {
    fun updateStores()
}
