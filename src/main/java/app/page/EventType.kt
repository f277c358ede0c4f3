package app.page

/** The schema of an analytics event: a page view (system) or an interaction (user). */
enum class EventType {
    PAGE_VIEW,
    INTERACTION
}
