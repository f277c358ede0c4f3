/*
 * Holds how a tile is drawn: colors, border, text sizes, alignment, image and title. It starts
 * from defaults and is then layered with applyJson, which overwrites only the keys present in the
 * given node. Color settings stay as raw strings until a getter parses them through parseColor,
 * falling back to a fixed default when parsing fails. Border edges are kept as a list of edge
 * names that the hasXBorder checks query, with "all" enabling every edge.
 */
package app.widget;

import android.graphics.Color;
import android.net.Uri;
import android.support.v4.media.session.a_2;

import com.fasterxml.jackson.databind.JsonNode;
import com.salesforce.easdk.impl.data.Fit;
import com.salesforce.easdk.impl.network.WaveClient;
import com.salesforce.easdk.impl.ui.data.ApiImage;

import java.util.ArrayList;
import java.util.Iterator;

import util.StringUtils;
import sdk.bootstrap.AnalyticsSdk;

/**
 * Style settings read from JSON which indicate how a tile should be rendered.
 */
public final class TileStyle
{
    private static final double SQRT2 = Math.sqrt(2.0D);
    
    public Uri imageUri;
    public Fit fit;

    public HorizontalAlignment horizontalAlignment;
    public VerticalAlignment verticalAlignment;

    /**
     * borderWidth, borderRadius and the three sizes stay 0 unless the JSON supplies them.
     */
    public int borderWidth;
    public int borderRadius;
    
    public int fontSize;
    
    public int titleSize;
    
    public int numberSize;
    
    public String textAlignment;
    /**
     * Edge names as read from JSON; null until applyJson sees a borderEdges array.
     */
    public ArrayList borderEdges;
    public String altText;
    public String title;
    
    public String borderColorString;
    public String textColorString;
    public String backgroundColorString;
    public String selectedColorString;
    public String numberColorString;
    public String titleColorString;
    
    public ApiImage image;
    
    /**
     * Unset strings other than title and altText stay null, which hasTextColor and the color
     * getters treat as absent.
     */
    public TileStyle() {
        fit = Fit.original;
        horizontalAlignment = HorizontalAlignment.LEFT;
        verticalAlignment = VerticalAlignment.TOP;
        title = "";
        altText = "";
    }

    public static Uri buildImageUri(String macroOrId)
    {
        // The shared network client's org id goes into the oid parameter, and the sanitized value
        // goes into id.
        return Uri.parse("/servlet/servlet.ImageServer?oid=" + WaveClient.getInstance().getOrgId() + "&id=" + StringUtils.sanitize(macroOrId));
    }

    /**
     * Reads a text value (the first element if the value is an array); values that look like
     * JSON objects are ignored and the given default is returned instead.
     */
    public static String readString(String key, JsonNode json, String defaultValue)
    {
        if(json.has(key)) {
            JsonNode valueNode = json.path(key);
            // For an array, only the first element is read; an empty array falls through and the
            // array node itself is used.
            String value = (valueNode.isArray() && valueNode.size() > 0 ? valueNode.get(0) : valueNode).asText(null);
            // A missing key, a null text or text starting with '{' all return the caller's
            // default, so an object-like value never replaces an earlier setting.
            if(value != null && !value.startsWith("{")) {
                return value;
            }
        }
        return defaultValue;
    }

    public final int getBorderWidthPx()
    {
        return (int) a_2.h(AnalyticsSdk.getContext(), borderWidth);
    }
    
    public final int getTextColor()
    {
        // An absent or unparseable text color falls back to opaque black.
        return parseColorOr(0xFF000000, textColorString);
    }
    
    public final int getBackgroundColor()
    {
        // The background falls back to fully transparent, alpha zero.
        return parseColorOr(0x00000000, backgroundColorString);
    }

    public final boolean hasLeftBorder()
    {
        // "all" matches every edge, so ["all"] makes all four hasXBorder checks true.
        return borderEdges != null && (borderEdges.contains("left") || borderEdges.contains("all"));
    }
    
    public final boolean hasRightBorder()
    {
        return borderEdges != null && (borderEdges.contains("right") || borderEdges.contains("all"));
    }
    
    public final boolean hasTopBorder()
    {
        return borderEdges != null && (borderEdges.contains("top") || borderEdges.contains("all"));
    }
    
    public final boolean hasBottomBorder()
    {
        return borderEdges != null && (borderEdges.contains("bottom") || borderEdges.contains("all"));
    }
    
    public final boolean hasTextColor()
    {
        // Unlike hasBackgroundColor, an empty string counts as set here, though getTextColor would
        // still fall back to black for it.
        return textColorString != null;
    }

    public final boolean hasBackgroundColor()
    {
        return !StringUtils.isEmpty(backgroundColorString);
    }

    /**
     * Parse a color string in HTML form (#RRGGBB or #AARRGGBB) or rgb/rgba declaration (rgb(255,0,0) or rgba(255,0,0,1.0))
     */
    public static Integer parseColor(String colorString)
    {
        if(colorString != null) {
            try {
                if(colorString.startsWith("#")) {
                    return Color.parseColor(colorString);
                } else if(colorString.startsWith("rgb")) { // rgb or rgba
                    // Only the text between the first '(' and the first ')' is parsed; without
                    // both, the method returns null.
                    int beginning = colorString.indexOf('(');
                    int end = colorString.indexOf(')');
                    if(beginning != -1 && end != -1 && (colorString = colorString.substring(beginning + 1, end)) != null) {
                        String colorSplit[] = colorString.split(",");
                        // Example: "rgba(255, 0, 0, 0.5)" splits into four parts, alpha becomes
                        // (int)(0.5 * 255) = 127, and the result is Color.argb(127, 255, 0, 0);
                        // "rgb(1,2)" has two parts and returns null.
                        if(colorSplit.length >= 3) {
                            int r = Integer.parseInt(colorSplit[0].trim());
                            int g = Integer.parseInt(colorSplit[1].trim());
                            int b = Integer.parseInt(colorSplit[2].trim());
                            int a = 255;
                            if(colorSplit.length > 3) { // explicit alpha
                                a = (int)(Float.parseFloat(colorSplit[3].trim()) * 255);
                            }
                            return Color.argb(a, r, g, b);
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                a_2.s(TileStyle.class, "parseColor", "cannot parse color " + e);
            }
        }
        // Also reached for null, or for text that starts with neither '#' nor "rgb".
        return null;
    }

    public static int parseColorOr(int defaultColor, String colorString) {
        Integer color = parseColor(colorString);
        // Unboxing is guarded: a null from parseColor yields defaultColor.
        return (color != null) ? color : defaultColor;
    }
    
    /**
     * Apply a json node onto this style, overriding any (and only those) value that are defined.
     * 
     *  @param json node containing style bindings
     */
    public final void applyJson(JsonNode json)
    {
        // A null node leaves every field unchanged.
        if(json == null)
            return;
        
        // Each color key passes its current value as the default, so absent or object-like entries
        // leave earlier settings intact.
        backgroundColorString = readString("backgroundColor", json, backgroundColorString);
        borderColorString = readString("borderColor", json, borderColorString);
        textColorString = readString("textColor", json, textColorString);
        selectedColorString = readString("selectedColor", json, selectedColorString);
        numberColorString = readString("numberColor", json, numberColorString);
        titleColorString = readString("titleColor", json, titleColorString);
        
        if (json.has("altText"))
            altText = json.get("altText").asText();
        
        if(json.has("numberSize"))
            numberSize = json.get("numberSize").asInt();
        
        if(json.has("titleSize"))
            titleSize = json.get("titleSize").asInt();
        
        // documentId is checked after imageUrl, so when both are present documentId decides
        // imageUri.
        if (json.has("imageUrl"))
            imageUri = buildImageUri(json.get("imageUrl").asText(null));
        
        if(json.has("documentId"))
            imageUri = buildImageUri(json.get("documentId").asText(null));
        
        if(json.has("image"))
            image = new ApiImage(json.get("image"));

        if (json.has("fontSize"))
            fontSize = json.get("fontSize").asInt();

        if (json.has("textAlignment"))
            textAlignment = json.get("textAlignment").asText(null);
        
        if (json.has("fit"))
            fit = Fit.safeValueOf(json.get("fit").asText(null));
        
        if (json.has("alignmentX"))
        {
            String horizontalAlignmentText = json.get("alignmentX").asText(null);
            // Matching is case-insensitive, and an unknown value resets to LEFT rather than
            // keeping the earlier alignment.
            HorizontalAlignment alignment = HorizontalAlignment.LEFT; 
            for(HorizontalAlignment option: HorizontalAlignment.values())
            {
                if(option.name().equalsIgnoreCase(horizontalAlignmentText))
                {
                    alignment = option;
                    break;
                }
            }
            this.horizontalAlignment = alignment;
        }
        
        if (json.has("alignmentY"))
        {
            String verticalAlignmentText = json.get("alignmentY").asText(null);
            // The same rule applies vertically: unmatched text resets to TOP.
            VerticalAlignment alignment = VerticalAlignment.TOP; 
            for(VerticalAlignment option: VerticalAlignment.values())
            {
                if(option.name().equalsIgnoreCase(verticalAlignmentText))
                {
                    alignment = option;
                    break;
                }
            }
            this.verticalAlignment = alignment;
        }
        
        if (json.has("stretchImage"))
            json.get("stretchImage").asBoolean();
        
        if (json.has("stretch"))
            json.get("stretch").asBoolean();
        
        if(json.has("borderWidth"))
            borderWidth = json.get("borderWidth").asInt();
        
        if(json.has("borderRadius"))
            borderRadius = json.get("borderRadius").asInt();
        
        if(json.has("borderEdges"))
        {
            JsonNode edgesNode = json.get("borderEdges");
            // A non-array borderEdges leaves the previous list. An array replaces it entirely, and
            // an empty array gives an empty list that enables no edge.
            if(edgesNode.isArray())
            {
                borderEdges = new java.util.ArrayList(edgesNode.size());
                JsonNode edge;
                // The loop's update clause adds each edge's text after the body has fetched it
                // with next.
                for(Iterator i = edgesNode.iterator(); i.hasNext(); borderEdges.add(edge.asText()))
                    edge = (JsonNode)i.next();

            }
        }
        
        if(json.has("title"))
            title = json.get("title").asText();
    }

}
