package pages

import com.fasterxml.jackson.databind.JsonNode

/**
 * The pages of a dashboard layout, in their order.
 */
class PageDetails(val pageDetailsList: List<PageConfig>) {

    companion object {
        /** The pages of a layout's "pages" array, numbered in order; a missing array gives none. */
        @JvmStatic
        fun fromPages(pages: JsonNode): PageDetails = PageDetails(pages.mapIndexed { index, page ->
            val name = page.path("name").asText()
            PageConfig(name, page.path("label").asText(), name, page.path("dynamic").asBoolean(),
                index, !page.path("navigationHidden").asBoolean())
        })
    }
}
