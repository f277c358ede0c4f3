package pages

import com.fasterxml.jackson.databind.JsonNode

/**
 * The pages of the dashboard layout in use, in order, with each page's index and name for the
 * lookups of the layout facade (page index by name, page name by index).
 */
class PageInfo(
    @JvmField val pages: List<PageConfig>,
    @JvmField val pageIndexByName: Map<String, Int>,
    @JvmField val pageNames: List<String>
) {
    companion object {
        /** No pages: lookups fall back to the dashboard. */
        @JvmField
        val empty = PageInfo(emptyList(), emptyMap(), emptyList())

        /** The pages of a grid layout's "pages" array. */
        @JvmStatic
        fun fromPages(pages: JsonNode): PageInfo {
            val configs = PageDetails.fromPages(pages).pageDetailsList
            return PageInfo(configs, configs.withIndex().associate { it.value.name to it.index }, configs.map { it.name })
        }
    }
}
