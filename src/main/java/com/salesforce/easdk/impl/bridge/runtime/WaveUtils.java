package com.salesforce.easdk.impl.bridge.runtime;

import app.lambdas.StringBuilderUtils;
import util.StringUtils;

import sdk.bootstrap.AnalyticsSdk;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v4.media.session.a_2;

import androidx.fragment.app.u_2;

import com.fasterxml.jackson.databind.JsonNode;
import com.salesforce.easdk.impl.data.XmdMeasureFormat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class WaveUtils {
   static final int DEFAULT_DECIMAL_PLACES = 4;
   private static final int MAX_DECIMAL_PLACES = 8;

   private WaveUtils() {
   }

   public static String formatNumber(double value, XmdMeasureFormat format, boolean abbreviate) {
      return formatNumber(value, format, abbreviate, 4);
   }

   public static String formatNumber(double value, XmdMeasureFormat format, boolean abbreviate, int decimalPlaces) {
      String prefix;
      if(format != null) {
         prefix = format.getPrefix();
      } else {
         prefix = null;
      }

      String suffix;
      if(format != null) {
         suffix = format.getSuffix();
      } else {
         suffix = null;
      }

      String customFormat;
      if(format != null && !StringUtils.isEmpty(format.getProcessedCustomFormat())) {
         customFormat = format.getProcessedCustomFormat();
      } else {
         customFormat = null;
      }

      if(format != null) {
         value = format.getUnitMultiplier() * value;
      }

      if(format != null && !StringUtils.isEmpty(customFormat)) {
         // Split the custom format into prefix, numeric pattern and suffix
         int end = customFormat.length();
         boolean foundDigit = false;
         int start = 0;

         for(int index = 0; index < customFormat.length(); ++index) {
            char c = customFormat.charAt(index);
            if(!foundDigit) {
               if(c == '0' || c == '#') {
                  if(prefix == null) {
                     prefix = customFormat.substring(0, index);
                  }

                  foundDigit = true;
                  start = index;
               }
            } else if(c != ' ' && c != '0' && c != '#' && c != '.' && c != ',') {
               if(suffix == null) {
                  suffix = customFormat.substring(index);
               }

               end = index;
               break;
            }
         }

         customFormat = customFormat.substring(start, end);
         if(customFormat.endsWith(" ") && !StringUtils.isEmpty(suffix)) {
            customFormat = StringBuilderUtils.trimSuffix(1, 0, customFormat);
            suffix = u_2.D(" ", suffix);
         }
      }

      if(suffix == null) {
         suffix = "";
      }

      if(prefix == null) {
         prefix = "";
      }

      String unitSuffix;
      if(abbreviate) {
         double multiplier = getMultiplier(value);
         unitSuffix = getSuffix(value);
         value *= multiplier;
         customFormat = null;
      } else {
         unitSuffix = null;
      }

      int numberOfDecimalPlaces = getNumberOfDecimalPlaces(value, decimalPlaces);
      boolean small = abbreviate && Math.abs(value) < 10.0D;

      int extraDigits = 0;
      if(small) {
         if(Math.abs(value) < 1.0D) {
            extraDigits = 2;
         } else if(Math.abs(value) < 10.0D) {
            extraDigits = 1;
         }
      }

      DecimalFormat decimalFormat = new DecimalFormat();
      decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
      decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols());
      if(customFormat != null && !customFormat.isEmpty()) {
         try {
            decimalFormat.applyPattern(customFormat + ";" + customFormat);
         } catch (IllegalArgumentException e) {
            a_2.t(WaveUtils.class, "formatNumber", "couldn't apply format " + customFormat + String.valueOf(e), e);
            return Double.toString(value);
         }

         int separatorIndex = customFormat.indexOf('.');
         if(separatorIndex != -1) {
            decimalFormat.setMaximumFractionDigits(customFormat.length() - separatorIndex - 1);
         } else {
            decimalFormat.setMaximumFractionDigits(0);
         }
      } else if(!abbreviate) {
         if(decimalPlaces < 0) {
            decimalFormat.setMaximumFractionDigits(numberOfDecimalPlaces);
         } else {
            decimalFormat.setMaximumFractionDigits(decimalPlaces);
         }
      } else if(!small || extraDigits == 0) {
         decimalFormat.setMaximumFractionDigits(0);
      }

      if(small && extraDigits > 0) {
         decimalFormat.setMaximumFractionDigits(extraDigits);
      }

      String formatted = decimalFormat.format(value);
      return u_2.o(prefix, unitSuffix != null ? u_2.n(formatted, unitSuffix) : formatted, suffix);
   }

   public static int getMaxNumberOfDecimalPlaces(double[] values, XmdMeasureFormat format) {
      return getMaxNumberOfDecimalPlaces(values, format, 8);
   }

   public static int getMaxNumberOfDecimalPlaces(double[] values, XmdMeasureFormat format, int maxDecimalPlaces) {
      DecimalFormat decimalFormat = new DecimalFormat();
      String customFormat;
      if(format != null && format.getProcessedCustomFormat() != null) {
         customFormat = format.getProcessedCustomFormat();
      } else {
         customFormat = "";
      }

      if(!StringUtils.isEmpty(customFormat)) {
         int separatorIndex = customFormat.indexOf('.');
         if(separatorIndex != -1) {
            int next = separatorIndex + 1;
            if(next < customFormat.length()) {
               char c = customFormat.charAt(next);
               if(c == '#' || c == '0') {
                  return customFormat.length() - separatorIndex - 1;
               }
            }
         }
      }

      double max = 0.0D;
      int places = 0;

      for(double value : values) {
         if(max < value) {
            max = value;
         }

         int valuePlaces = getNumberOfDecimalPlaces(value, maxDecimalPlaces);
         if(valuePlaces > places) {
            places = valuePlaces;
         }

         if(places > 0) {
            places = Math.max(4, places);
         }
      }

      if(values.length > 1 && Math.abs(max) == 1.0D && places == 0) {
         places = 4;
      }

      if(maxDecimalPlaces > 0) {
         return Math.min(places, maxDecimalPlaces);
      }

      return places;
   }

   public static String getDefaultNumberFormat(boolean withCurrency, int decimalPlaces) {
      DecimalFormatSymbols symbols = (new DecimalFormat()).getDecimalFormatSymbols();
      String currencySymbol = symbols.getCurrencySymbol();
      String decimalSeparator;
      if(decimalPlaces > 0) {
         decimalSeparator = Character.toString(symbols.getDecimalSeparator());
      } else {
         decimalSeparator = "";
      }

      String groupingSeparator = Character.toString(symbols.getGroupingSeparator());
      String decimalPoints;
      if(decimalPlaces > 0) {
         decimalPoints = (new String(new char[decimalPlaces])).replace("\u0000", "#");
      } else {
         decimalPoints = "";
      }

      String pattern = "#{GROUPING_SEP}###{DECIMAL_SEP}{DECIMAL_POINTS}".replace("{GROUPING_SEP}", groupingSeparator).replace("{DECIMAL_SEP}", decimalSeparator).replace("{DECIMAL_POINTS}", decimalPoints);
      if(withCurrency) {
         pattern = u_2.n(currencySymbol, pattern);
      }

      return pattern;
   }

   public static int getFontHeight(Paint.FontMetrics metrics) {
      return (int)(metrics.bottom - metrics.top + 0.5F);
   }

   private static double getMultiplier(double value) {
      double multiplier;
      if(Math.abs(value) >= 1.0E9D) {
         multiplier = 1.0E-9D;
      } else if(Math.abs(value) >= 1000000.0D) {
         multiplier = 1.0E-6D;
      } else if(Math.abs(value) >= 1000.0D) {
         multiplier = 0.001D;
      } else {
         multiplier = 1.0D;
      }

      return multiplier;
   }

   public static int getNumberOfDecimalPlaces(double value, int maxDecimalPlaces) {
      String text = Double.toString(value);
      if(text.indexOf('E') != -1) {
         text = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
      }
      int dotIndex = text.indexOf('.');
      int places;
      if(dotIndex != -1 && value % 1.0D != 0.0D) {
         places = text.length() - dotIndex - 1;
         if(maxDecimalPlaces > 0) {
            places = Math.min(places, maxDecimalPlaces);
         }
      } else {
         places = 0;
      }

      return places;
   }

   private static String getSuffix(double value) {
      String suffix;
      if(Math.abs(value) >= 1.0E9D) {
         suffix = "B";
      } else if(Math.abs(value) >= 1000000.0D) {
         suffix = "M";
      } else if(Math.abs(value) >= 1000.0D) {
         suffix = "K";
      } else {
         suffix = null;
      }

      return suffix;
   }

   public static boolean hasNumberWithKeyValue(String key, JsonNode node) {
      boolean result;
      if(key != null && node != null && !node.isNull() && !node.isMissingNode() && !node.isEmpty()) {
         JsonNode valueNode = node.path(0).path(key);
         result = true;
         if(valueNode.isMissingNode() || valueNode.isNull() || !valueNode.isNumber()) {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   @SuppressLint({"DiscouragedApi"})
   public static String localizedStringWithKey(String key) {
      Resources resources = AnalyticsSdk.getContext2().getResources();
      int identifier = resources.getIdentifier(key, "string", AnalyticsSdk.getContext2().getPackageName());
      if(identifier > 0) {
         key = resources.getString(identifier);
      }

      return key;
   }

   public static double numberWithValueKey(String key, JsonNode node) {
      double result;
      if(hasNumberWithKeyValue(key, node)) {
         result = node.path(0).path(key).asDouble();
      } else {
         result = 0.0D;
      }

      return result;
   }
}
