/*
 * Reads one field from a widget's JSON definition, chosen by kind: the destination, the page name,
 * the destination type, the include-state flag, or the display text. Missing fields come back as
 * empty strings or false instead of throwing, because path returns a missing node rather than
 * null.
 */
package app.widget2

import app.coroutine.ResourceLoaderHelper
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.TextNode
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition

class WidgetValueFetcher(
    private val values: ResourceLoaderHelper,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // The destination falls back in this order: destination, then destinationLink.url,
                // then the namespace and name. For example, namespace ns with name n uses the
                // fully qualified form, while a blank namespace uses n alone.
                var dest = (values.primary as JsonNode).path("destination").asText("")
                if (dest.isBlank()) {
                    val destinationLink = (values.primary as JsonNode).path("destinationLink")
                    dest = destinationLink.path("url").asText("")
                    if (dest.isBlank()) {
                        val namespace = destinationLink.path("namespace").asText("")
                        val name = destinationLink.path("name").asText("")
                        dest = if (namespace.isBlank()) name else RuntimeWidgetDefinition.getFullyQualifiedName(namespace, name)
                    }
                }
                dest
            }
            // Returns an empty string when pageName is absent.
            1 -> {
                (values.primary as JsonNode).path("destinationLink").path("pageName").asText()
            }
            2 -> {
                PageMode.getLinkDestinationType((values.primary as JsonNode).path("destinationType").asText())
            }
            3 -> {
                (values.primary as JsonNode).path("includeState").asBoolean()
            }
            else -> {
                // For an array, uses the first element's text. Any other node gives its own text,
                // or an empty string when absent.
                when (val fieldValue = (values.primary as JsonNode).path("text")) {
                    is ArrayNode -> fieldValue.path(0).asText("")
                    is TextNode -> fieldValue.asText("")
                    else -> fieldValue.asText("")
                }
            }
        }
    }
}
