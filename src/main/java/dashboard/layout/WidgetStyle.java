/*
 * Wraps one widget's JSON style node together with its id and reads geometry from it; a missing
 * numeric field reads as 0 through path().asInt().
 */
package dashboard.layout;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

public final class WidgetStyle {

    public final JsonNode style;
    public final String widgetId;


    public WidgetStyle(JsonNode node, String widgetId) {
        this.widgetId = widgetId;
        this.style = node;
    }
    public final int getHeight() {
        return style.path("height").asInt();
    }
    public final int getBorderWidth() {
        JsonNode borderEdges = style.path("borderEdges");
        int bw = style.path("borderWidth").asInt();
        int totalBorderWidth = 0;
        // For example, borderWidth 3 with edges [left, right] gives 6, an all entry returns 2*3=6
        // at once, and top or bottom add nothing.
        for (JsonNode edge : (ArrayNode)borderEdges) {
            if (edge.asText().equals("all")) {
                return 2 * bw;
            } else if (edge.asText().equals("left") || edge.asText().equals("right")) {
                totalBorderWidth += bw;
            }
        }
        return totalBorderWidth;
    }
    public final int getWidth() {
        return style.path("width").asInt();
    }
    public final int getX() {
        return style.path("x").asInt();
    }
    public final int getY() {
        return style.path("y").asInt();
    }
}
