/*
 * Wraps a widget definition's JSON so that dashboard code can read typed settings from it. The
 * constructors keep the top-level "type" text and the "parameters" object. fromParameters instead
 * takes the parameters object directly and leaves the type unset, which getWidgetType reports as
 * UNKNOWN. Most getters read mValues, and each falls back to a caller or built-in default when a
 * key is absent. A visualization type set through setOverriddenVisualizationType takes precedence
 * over whatever the JSON says.
 */
package com.salesforce.easdk.impl.bridge.runtime;

import app.bridge2.AppUtils;

import app.scripting.JsonMapper;
import util.StringUtils;
import app.widget.TileStyle;
import app.widget.WidgetType2;

import android.support.v4.media.session.a_2;

import androidx.fragment.app.u_2;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.salesforce.easdk.impl.data.SelectMode;
import com.salesforce.easdk.impl.data.VisualizationType;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RuntimeWidgetDefinition {
   private static final String ABSOLUTE_ENABLE = "absoluteModeEnabled";
   private static final String ALLOW_CALENDAR_SWITCH = "calendarTypeSwitchingAllowed";
   public static final String COMBO = "combo";
   private static final String COMPACT = "compact";
   private static final String DEFAULT_FISCAL = "defaultFiscalMode";
   private static final String DISPLAY_MODE = "displayMode";
   static final String DISPLAY_TEMPLATE = "displayTemplate";
   private static final String EXPLORE_LINK = "exploreLink";
   public static final String FILTER = "filter";
   private static final String FILTER_STYLE = "filterStyle";
   private static final String MEASURE_FIELD = "measureField";
   public static final String NONE = "none";
   private static final String NO_RESULTS_LABEL = "noResultsLabel";
   private static final String PAGE_NAME = "pageName";
   static final String PARAMETERS = "parameters";
   private static final String PIVOTED = "pivoted";
   private static final String PRESET_ENABLE = "presetsEnabled";
   private static final String RELATIVE_ENABLE = "relativeModeEnabled";
   private static final String SELECT_MODE_OVERRIDE = "selectModeOverride";
   private static final String SHOW_ACTION_MENU = "showActionMenu";
   private static final String STEP = "step";
   static final String TITLE = "title";
   private static final String TITLE_COLOR = "titleColor";
   private static final String TOOLTIP = "tooltip";
   private static final String TYPE = "type";
   private static final String VALUE_COLOR = "valueColor";
   private static final String VISUALIZATION_TYPE = "visualizationType";
   /**
    * When non-null, getVisualizationType returns this ahead of the parsed "visualizationType"
    * parameter.
    */
   private VisualizationType mOverriddenVisualizationType;
   /**
    * Starts as a MissingNode rather than null, so get() returns null and path() returns a missing
    * node, and the getters treat both as absent.
    */
   private JsonNode mValues = MissingNode.getInstance();
   /**
    * Top-level "type" text; it stays null for fromParameters, and getWidgetType then yields
    * UNKNOWN.
    */
   private String mType;

   /**
    * Used only by fromParameters, which fills mValues itself.
    */
   private RuntimeWidgetDefinition() {
   }

   public RuntimeWidgetDefinition(String definition) {
      if(definition != null) {
         // A parse failure breaks out of this block, leaving mType null and mValues missing.
         parse: {
            JsonNode node;
            try {
               node = JsonMapper.mapper.readTree(definition);
            } catch (IOException e) {
               a_2.s(this, "RuntimeWidgetDefinition", "Error parsing definition " + e);
               break parse;
            }

            if(node != null) {
               // path() turns an absent "type" into an empty string rather than null.
               this.mType = node.path("type").asText();
               // Only a present "parameters" key replaces the MissingNode default; if that key's
               // value is JSON null, mValues becomes that null node.
               if(!node.isNull() && node.has("parameters")) {
                  this.mValues = node.get("parameters");
               }
            }
         }
      }

   }

   /**
    * Same extraction as the String constructor, but for a tree that is already parsed; null leaves
    * the definition empty.
    */
   public RuntimeWidgetDefinition(JsonNode node) {
      if(node != null) {
         this.mType = node.path("type").asText();
         if(!node.isNull() && node.has("parameters")) {
            this.mValues = node.get("parameters");
         }
      }

   }

   /**
    * The whole parsed document becomes mValues and mType stays null; unparseable or JSON-null
    * input leaves mValues as MissingNode.
    */
   public static RuntimeWidgetDefinition fromParameters(String parameters) {
      RuntimeWidgetDefinition definition = new RuntimeWidgetDefinition();
      if(parameters != null) {
         try {
            JsonNode node = JsonMapper.mapper.readTree(parameters);
            if(!node.isNull()) {
               definition.mValues = node;
            }
         } catch (IOException e) {
            a_2.s(RuntimeWidgetDefinition.class, "fromParameters", "Error parsing parameters " + String.valueOf(e));
         }
      }

      return definition;
   }

   /**
    * Absent keys give defaultValue; present ones go through Jackson's asBoolean, so "true" gives
    * true and an unconvertible value gives defaultValue.
    */
   private boolean getBooleanParameter(String name, boolean defaultValue) {
      JsonNode node = this.mValues.get(name);
      boolean result;
      if(node == null) {
         result = defaultValue;
      } else {
         result = node.asBoolean(defaultValue);
      }

      return result;
   }

   public String getParameter(String name) {
      return this.getParameter(name, (String)null);
   }

   /**
    * A present key is rendered as text, so the number 3 becomes "3"; a JSON null value gives
    * defaultValue.
    */
   private String getParameter(String name, String defaultValue) {
      JsonNode node = this.mValues.get(name);
      String result;
      if(node == null) {
         result = defaultValue;
      } else {
         result = node.asText(defaultValue);
      }

      return result;
   }

   public VisualizationType getVisualizationType(VisualizationType defaultType) {
      VisualizationType type = this.getVisualizationType();
      if(type != null) {
         return type;
      }

      return defaultType;
   }

   /**
    * Resolution order: the override first, then a non-empty "visualizationType" parameter, then
    * the "pivoted" flag for table widgets, and otherwise null so the public overload can supply
    * its default.
    */
   private VisualizationType getVisualizationType() {
      VisualizationType result;
      if(this.mOverriddenVisualizationType != null) {
         result = this.mOverriddenVisualizationType;
      } else {
         String type = this.mValues.path("visualizationType").asText();
         if(!StringUtils.isEmpty(type)) {
            // A binding expression such as "{{x}}" is not looked up; it maps to hbar.
            if(isBinding(type)) {
               result = VisualizationType.hbar;
            } else {
               result = VisualizationType.safeValueOf(type);
            }
         } else if(this.getWidgetType().isTable()) {
            // Tri-state: no "pivoted" key gives valuestable, true gives pivottable and false gives
            // comparisontable.
            Boolean pivoted = null;
            if(this.mValues.has("pivoted")) {
               pivoted = Boolean.valueOf(this.mValues.get("pivoted").asBoolean());
            }

            if(pivoted == null) {
               result = VisualizationType.valuestable;
            } else if(pivoted.booleanValue()) {
               result = VisualizationType.pivottable;
            } else {
               result = VisualizationType.comparisontable;
            }
         } else {
            result = null;
         }
      }

      return result;
   }

   /**
    * An empty namespace returns the name unchanged, so ("", "chart") gives "chart"; otherwise the
    * namespace, "__" and the name are passed to u_2.o.
    */
   public static String getFullyQualifiedName(String namespace, String name) {
      String result;
      if(StringUtils.isEmpty(namespace)) {
         result = name;
      } else {
         result = u_2.o(namespace, "__", name);
      }

      return result;
   }

   /**
    * True when the whole value, apart from surrounding whitespace, is wrapped in double braces
    * with at least one character inside: " {{a}} " matches, while "{{}}" and "x{{a}}" do not.
    */
   public static boolean isBinding(String value) {
      boolean result;
      if(value != null && value.matches("\\s*\\{\\{.+\\}\\}\\s*")) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Reads source.namespace and source.name; missing parts become empty strings, so a definition
    * without "source" yields an empty name.
    */
   public String getComponentName() {
      return getFullyQualifiedName(this.mValues.path("source").path("namespace").asText(), this.mValues.path("source").path("name").asText());
   }

   @RuntimeWidgetDefinition.DisplayMode
   public String getDisplayMode() {
      // Falls back to "combo" when "displayMode" is absent or JSON null.
      String parameter = this.getParameter("displayMode", "combo");
      String result;
      if(parameter == null) {
         result = "combo";
      } else {
         result = parameter;
      }

      return result;
   }

   /**
    * The template is stored as a string that holds JSON and is parsed into a tree; text that fails
    * to parse is returned as a TextNode instead.
    */
   public JsonNode getDisplayTemplate(JsonNode defaultTemplate) {
      JsonNode template = this.mValues.get("displayTemplate");
      if(template != null) {
         String text = template.asText();
         JsonNode parsed;
         try {
            parsed = JsonMapper.mapper.readTree(text);
            if(parsed == null) {
               parsed = new TextNode(text);
            }
         } catch (IOException e) {
            a_2.s(AppUtils.class, "safeToJSON", e.toString());
            // Not valid JSON: keep the raw template text
            parsed = new TextNode(text);
         }

         return parsed;
      }

      return defaultTemplate;
   }

   /**
    * An absent style or color keeps defaultColor; otherwise the text goes to
    * TileStyle.parseColorOr, together with defaultColor.
    */
   public int getFilterStyleTitleColor(int defaultColor) {
      JsonNode node = this.mValues.path("filterStyle").path("titleColor");
      int result;
      if(node.isMissingNode()) {
         result = defaultColor;
      } else {
         result = TileStyle.parseColorOr(defaultColor, node.asText());
      }

      return result;
   }

   /**
    * Same lookup as the title color, but under filterStyle.valueColor.
    */
   public int getFilterStyleValueColor(int defaultColor) {
      JsonNode node = this.mValues.path("filterStyle").path("valueColor");
      int result;
      if(node.isMissingNode()) {
         result = defaultColor;
      } else {
         result = TileStyle.parseColorOr(defaultColor, node.asText());
      }

      return result;
   }

   public String getMeasureField(String defaultValue) {
      return this.getParameter("measureField", defaultValue);
   }

   public String getNoResultsLabel(String defaultValue) {
      return this.getParameter("noResultsLabel", defaultValue);
   }

   /**
    * Empty string when "pageName" is absent.
    */
   public String getPageName() {
      return this.mValues.path("pageName").asText();
   }

   public SelectMode getSelectMode() {
      // An absent key hands null text to SelectMode.safeValueOf.
      JsonNode node = this.mValues.path("selectModeOverride");
      SelectMode result;
      if(node == null) {
         result = SelectMode.single;
      } else {
         result = SelectMode.safeValueOf(node.asText((String)null));
      }

      return result;
   }

   /**
    * Defaults to true, so the menu shows unless the parameter turns it off.
    */
   public boolean getShowActionMenu() {
      return this.getBooleanParameter("showActionMenu", true);
   }

   /**
    * Never returns null: an absent or JSON-null step gives an empty string.
    */
   public String getStepName() {
      String parameter = this.getParameter("step");
      if(parameter == null) {
         parameter = "";
      }

      return parameter;
   }

   /**
    * node must be non-null. Arrays yield the text of their first element, so ["Sales","Q1"] gives
    * "Sales", and an empty array gives defaultValue; scalars go through asText(defaultValue).
    */
   public String getTextNode(JsonNode node, String defaultValue) {
      String result;
      if(node.isArray()) {
         if(node.size() > 0) {
            result = node.get(0).asText();
         } else {
            result = defaultValue;
         }
      } else {
         result = node.asText(defaultValue);
      }

      return result;
   }

   /**
    * The title may be a single value or an array; getTextNode handles both forms.
    */
   public String getTitle(String defaultTitle) {
      JsonNode node = this.mValues.get("title");
      String result;
      if(node != null) {
         result = this.getTextNode(node, defaultTitle);
      } else {
         result = defaultTitle;
      }

      return result;
   }

   public String getTooltip() {
      return this.mValues.path("tooltip").asText();
   }

   public JsonNode getValues() {
      return this.mValues;
   }

   public WidgetType2 getWidgetType() {
      WidgetType2 result;
      // An empty or unset type gives UNKNOWN without consulting WidgetType2.getWidget.
      if(StringUtils.isEmpty(this.mType)) {
         result = WidgetType2.UNKNOWN;
      } else {
         result = WidgetType2.getWidget(this.mType);
      }

      return result;
   }

   /**
    * These date-filter switches, down to isRelativeEnable, each default to false when their key is
    * absent.
    */
   public boolean isAbsoluteEnable() {
      return this.getBooleanParameter("absoluteModeEnabled", false);
   }

   public boolean isAllowCalendarSwitch() {
      return this.getBooleanParameter("calendarTypeSwitchingAllowed", false);
   }

   public boolean isCompact(boolean defaultValue) {
      return this.getBooleanParameter("compact", defaultValue);
   }

   public boolean isDefaultFiscal() {
      return this.getBooleanParameter("defaultFiscalMode", false);
   }

   /**
    * Defaults to true, like getShowActionMenu.
    */
   public boolean isExploreEnabled() {
      return this.getBooleanParameter("exploreLink", true);
   }

   public boolean isPresetEnable() {
      return this.getBooleanParameter("presetsEnabled", false);
   }

   public boolean isRelativeEnable() {
      return this.getBooleanParameter("relativeModeEnabled", false);
   }

   /**
    * Passing null clears the override, so the type is again read from the JSON.
    */
   public void setOverriddenVisualizationType(VisualizationType mOverriddenVisualizationType) {
      this.mOverriddenVisualizationType = mOverriddenVisualizationType;
   }

   public VisualizationType getOverriddenVisualizationType() {
      return this.mOverriddenVisualizationType;
   }

   /**
    * Source-only marker for the strings getDisplayMode returns; it is not kept at runtime.
    */
   @Retention(RetentionPolicy.SOURCE)
   public @interface DisplayMode {
   }
}
