package pager

/**
 * The assets pager's search field (inline panel or action-bar search view): told when the pager's
 * assets have loaded, given the query and hint of the current tab, and closed by the scope bar.
 */
interface AssetsPagerListener {
    fun onContentLoaded() {}

    fun setQuery(query: String)

    fun setQueryHint(hint: String)

    fun close()
}
