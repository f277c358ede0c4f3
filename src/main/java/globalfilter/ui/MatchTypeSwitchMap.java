/*
 * Maps the ComparisonOperator ordinals of Contains, DoesNotContain and StartsWith to 1, 2 and 3
 * for int switches over match types. Every other operator, and any constant missing at run time,
 * stays 0.
 */
package globalfilter.ui;

import app.filter.ComparisonOperator;

// Lookup table for switching over ComparisonOperator values.
public abstract class MatchTypeSwitchMap {
   public static final int[] $SwitchMap$app$filter$ComparisonOperator = new int[ComparisonOperator.values().length];

   static {
      try {
         $SwitchMap$app$filter$ComparisonOperator[ComparisonOperator.Contains.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$filter$ComparisonOperator[ComparisonOperator.DoesNotContain.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$filter$ComparisonOperator[ComparisonOperator.StartsWith.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
