package pager

/** A panel with a search query, cleared by its clear button. */
interface LensPanelController {
    fun setQuery(query: String)
}
