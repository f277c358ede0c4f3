/*
 * Parses the engine's JSON text into a widget list per page and an id lookup. Pages are read by
 * position in parsedResult, and each page's fields other than _errorCode and _style are widgets
 * keyed by widget id. When StringUtils.isEmpty reports the text empty, nothing is parsed. A parse
 * error is logged and leaves parsedResult as NullNode, so every query then sees zero pages.
 */
package dashboard.layout;

import android.support.v4.media.session.a_2;
import android.util.ArrayMap;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.salesforce.salesforcexplatform.SalesforceLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import util.StringUtils;

import app.scripting.JsonMapper;

/**
 * Object for tracking result of the layout and layout configuration.
 */
public final class LayoutResult {
    public final SalesforceLayout.LayoutInfoList layoutInfos;
    public final ArrayList<List<WidgetStyle>> widgetsByPage = new ArrayList<>();
    public final ArrayMap<String, WidgetStyle> widgetsById = new ArrayMap<>();
    /**
     * Starts as NullNode so an unparsed or failed result reports zero pages instead of throwing on
     * null.
     */
    public JsonNode parsedResult = NullNode.getInstance();

    public LayoutResult(String layoutResult, SalesforceLayout.LayoutInfoList layoutInfos) {
        this.layoutInfos = layoutInfos;
        try {
            if (!StringUtils.isEmpty(layoutResult)) {
                this.parsedResult = JsonMapper.mapper.readTree(layoutResult);
                int pageCount = parsedResult.isNull() ? 0 : parsedResult.size();
                for (int p = 0; p < pageCount; p++) {
                    List<WidgetStyle> pageWidgets = parseWidgets(p);
                    this.widgetsByPage.add(pageWidgets);
                }
                // build up widgetsById
                for (int p = 0; p < pageCount; p++) {
                    List<WidgetStyle> pageWidgets = this.widgetsByPage.get(p);
                    for (WidgetStyle ws : pageWidgets) {
                        this.widgetsById.put(ws.widgetId, ws);
                    }
                }
            }
        } catch (IOException e) {
            a_2.s(this, "LayoutResult", "Couldn't parse layout result " + e);
        }
    }

    public List<WidgetStyle> parseWidgets(int page) {
        // Failed or out-of-range pages still get an empty list, which keeps widgetsByPage aligned
        // with page numbers.
        if (parsedResult.isNull() || parsedResult.size() <= page || !isPageSuccessful(page)) {
            return Collections.emptyList();
        }
        JsonNode pageNode = parsedResult.get(page);
        Iterator<Map.Entry<String, JsonNode>> fields = pageNode.fields();
        List<WidgetStyle> widgetList = new ArrayList<WidgetStyle>(pageNode.size());
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            String key = field.getKey();
            if (!"_errorCode".equals(key) && !"_style".equals(key)) {
                widgetList.add(new WidgetStyle(field.getValue(), key));
            }
        }
        return widgetList;
    }

    /**
     * Out-of-range page numbers, negatives included, return an empty list instead of throwing.
     */
    public List<WidgetStyle> getWidgetsOnPage(int p) {
        if (p >= 0 && p < widgetsByPage.size()) {
            return widgetsByPage.get(p);
        }
        else {
            return Collections.emptyList();
        }
    }

    public boolean isPageSuccessful(int p) {
        if (parsedResult.isNull() || parsedResult.size() <= p) {
            return false;
        }
        else {
            JsonNode page = parsedResult.path(p);
            JsonNode errorCode = page.path("_errorCode");
            // A page with _errorCode 0 succeeds; a page with 3, or with no _errorCode at all,
            // fails.
            return !errorCode.isMissingNode() && errorCode.asInt() == 0;
        }
    }
}
