/*
 * A Kotlin function object whose id picks the mapping: id 0 sends a FormattedTextComponent to
 * RuntimeWidgetDefinitionExt.mapComponent, and every other id sends a JsonNode to mapNode.
 */
package com.salesforce.easdk.impl.bridge.runtime;

import com.fasterxml.jackson.databind.JsonNode;

import kotlin.jvm.functions.Function1;

public final class RuntimeExtMapper implements Function1 {
   // Selects which mapping this instance performs
   public final int id;

   public RuntimeExtMapper(int id) {
      this.id = id;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      // An argument of the wrong type for the id fails its cast with ClassCastException.
      switch(this.id) {
      case 0:
         result = RuntimeWidgetDefinitionExt.mapComponent((FormattedTextComponent)value);
         break;
      default:
         result = RuntimeWidgetDefinitionExt.mapNode((JsonNode)value);
      }

      return result;
   }
}
