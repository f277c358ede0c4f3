// Stand-in for the native dashboard layout engine com.salesforce.salesforcexplatform.SalesforceLayout
// (its native library can't be had): the entry points and containers the dashboard layout code calls.
// It reads the dashboard JSON it is given (state.gridLayouts), picks a grid layout for the device and
// lays each page's widgets out on a plain grid: the width split into numColumns columns (12 when not
// given), rows as tall as the dimension named by the layout's rowHeight ("normal" when not given).
// A layout's selectors are "name(value)" strings that must all hold: minWidth/maxWidth/minHeight/
// maxHeight against the size in dp, any other name against the layout parameters (device,
// orientation, platform, version). The first layout whose selectors hold wins; a layout without
// selectors is taken when none does, else the first.
package com.salesforce.salesforcexplatform;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SalesforceLayout {

    /** The engine's entry points. */
    public static final SalesforceLayout component = new SalesforceLayout();

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /** Layout parameters: name to value. */
    public static final class StringStringMap implements AutoCloseable {
        final Map<String, String> map = new HashMap<>();

        public void put(String key, String value) {
            map.put(key, value);
        }

        @Override
        public void close() {
        }
    }

    /** Dimensions in pixels: row-height name to size. */
    public static final class StringIntMap implements AutoCloseable {
        final Map<String, Integer> map = new HashMap<>();

        public void put(String key, int value) {
            map.put(key, value);
        }

        @Override
        public void close() {
        }
    }

    /** Filled by a layout run: page name to widget name to page index. */
    public static final class StringStringIntMap implements AutoCloseable {
        final Map<String, Map<String, Integer>> map = new HashMap<>();

        @Override
        public void close() {
        }
    }

    /** One laid-out grid layout. */
    public static final class LayoutInfo {
        private final String layoutName;

        LayoutInfo(String layoutName) {
            this.layoutName = layoutName;
        }

        public String getLayoutName() {
            return layoutName;
        }
    }

    /** Filled by a layout run with the grid layout it used. */
    public static final class LayoutInfoList implements AutoCloseable {
        final List<LayoutInfo> items = new ArrayList<>();

        public int size() {
            return items.size();
        }

        public LayoutInfo get(int index) {
            return items.get(index);
        }

        @Override
        public void close() {
        }
    }

    /**
     * The pages of the layout picked for width (px), as layout returns them; the height is not
     * known here, so height selectors hold. The three ints are the engine's options, not used here.
     */
    public String componentsInUse(String dashboardJson, StringStringMap params, int width, StringIntMap dims,
                                  float density, int option1, int option2, int flags) {
        return layout(dashboardJson, new StringStringIntMap(), params, width, -1, dims, density, option1, option2,
                new LayoutInfoList(), flags);
    }

    /** Index in state.gridLayouts of the layout for the size in dp (height -1: not known). */
    public int layoutIndex(String dashboardJson, StringStringMap params, int widthDp, int heightDp) {
        JsonNode layouts = readTree(dashboardJson).path("state").path("gridLayouts");
        int fallback = -1;
        for (int i = 0; i < layouts.size(); i++) {
            JsonNode selectors = layouts.get(i).path("selectors");
            if (selectors.size() == 0) {
                if (fallback < 0) fallback = i;
            } else if (matches(selectors, params, widthDp, heightDp)) {
                return i;
            }
        }
        return Math.max(fallback, 0);
    }

    /**
     * Lays out the picked grid layout in a width x height px area (height -1: not known). Returns a
     * JSON array with one object a page: "_errorCode" (0) and, for each widget name, its style (the
     * widget's widgetStyle, with x, y, width, height in px and its rowspan and colspan). An
     * unreadable dashboard or one without grid layouts gives "[]". The three ints are the engine's
     * options, not used here.
     */
    public String layout(String dashboardJson, StringStringIntMap widgetPages, StringStringMap params, int width,
                         int height, StringIntMap dims, float density, int option1, int option2,
                         LayoutInfoList layoutInfos, int flags) {
        JsonNode layouts = readTree(dashboardJson).path("state").path("gridLayouts");
        ArrayNode result = MAPPER.createArrayNode();
        if (layouts.size() == 0) {
            return result.toString();
        }
        JsonNode layout = layouts.get(layoutIndex(dashboardJson, params, (int) (width / density),
                height < 0 ? -1 : (int) (height / density)));
        layoutInfos.items.add(new LayoutInfo(layout.path("name").asText()));
        int columns = layout.path("numColumns").asInt(12);
        Integer rowPx = dims.map.get(layout.path("rowHeight").asText("normal"));
        int rowHeight = rowPx != null ? rowPx : 0;
        JsonNode pages = layout.path("pages");
        for (int p = 0; p < pages.size(); p++) {
            JsonNode page = pages.get(p);
            ObjectNode pageResult = result.addObject().put("_errorCode", 0);
            Map<String, Integer> pageWidgets = new HashMap<>();
            for (JsonNode widget : page.path("widgets")) {
                String name = widget.path("name").asText();
                ObjectNode style = pageResult.putObject(name);
                style.put("borderWidth", 0).putArray("borderEdges");
                if (widget.path("widgetStyle").isObject()) {
                    style.setAll((ObjectNode) widget.path("widgetStyle"));
                }
                int column = widget.path("column").asInt();
                int colspan = widget.path("colspan").asInt();
                style.put("x", width * column / columns)
                        .put("y", widget.path("row").asInt() * rowHeight)
                        .put("width", width * (column + colspan) / columns - width * column / columns)
                        .put("height", widget.path("rowspan").asInt() * rowHeight)
                        .put("rowspan", widget.path("rowspan").asInt())
                        .put("colspan", colspan);
                pageWidgets.put(name, p);
            }
            widgetPages.map.put(page.path("name").asText(), pageWidgets);
        }
        return result.toString();
    }

    private static boolean matches(JsonNode selectors, StringStringMap params, int widthDp, int heightDp) {
        for (JsonNode selector : selectors) {
            String text = selector.asText();
            int open = text.indexOf('(');
            if (open < 0 || !text.endsWith(")")) {
                return false;
            }
            String name = text.substring(0, open).trim();
            String value = text.substring(open + 1, text.length() - 1).trim();
            boolean holds;
            switch (name) {
                case "minWidth": holds = widthDp >= Integer.parseInt(value); break;
                case "maxWidth": holds = widthDp <= Integer.parseInt(value); break;
                case "minHeight": holds = heightDp < 0 || heightDp >= Integer.parseInt(value); break;
                case "maxHeight": holds = heightDp < 0 || heightDp <= Integer.parseInt(value); break;
                default: holds = value.equals(params.map.get(name));
            }
            if (!holds) {
                return false;
            }
        }
        return true;
    }

    private static JsonNode readTree(String json) {
        try {
            return json == null || json.isEmpty() ? MAPPER.missingNode() : MAPPER.readTree(json);
        } catch (IOException e) {
            return MAPPER.missingNode();
        }
    }
}
