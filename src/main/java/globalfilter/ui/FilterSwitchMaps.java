/*
 * Builds two tables from enum ordinal to case number so code can switch on operators by int.
 * ComparisonOperator Equals through StartsWith map to 1 to 9 in the order listed.
 * DimensionFilterOperator Equals, NotEquals, Contains, IsNull and IsNotNull map to 1 to 5. Each
 * entry has its own try, so a constant missing from the enum at run time raises NoSuchFieldError
 * and leaves its slot 0. Every unlisted constant also holds 0. The arrays are sized from values(),
 * so every ordinal has a slot.
 */
package globalfilter.ui;

import app.filter.ComparisonOperator;

import com.salesforce.easdk.impl.ui.data.DimensionFilterOperator;

// Lookup tables for switching over ComparisonOperator and DimensionFilterOperator values.
public abstract class FilterSwitchMaps {
   public static final int[] $SwitchMap$app$filter$ComparisonOperator;
   public static final int[] $SwitchMap$com$salesforce$easdk$impl$ui$data$DimensionFilterOperator;

   static {
      // For example, if LesserThan had ordinal 2, slot 2 would hold 3, and a switch over this
      // table would take case 3 for it.
      int[] comparisonMap = new int[ComparisonOperator.values().length];
      try {
         comparisonMap[ComparisonOperator.Equals.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         comparisonMap[ComparisonOperator.NotEquals.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         comparisonMap[ComparisonOperator.LesserThan.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         comparisonMap[ComparisonOperator.LesserThanOrEqual.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         comparisonMap[ComparisonOperator.GreaterThan.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         comparisonMap[ComparisonOperator.GreaterThanOrEqual.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         comparisonMap[ComparisonOperator.Contains.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         comparisonMap[ComparisonOperator.DoesNotContain.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         comparisonMap[ComparisonOperator.StartsWith.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$filter$ComparisonOperator = comparisonMap;
      // This table is separate from the comparison table, and the two sets of case numbers are
      // unrelated even where names match: Contains is 7 there and 3 here.
      int[] operatorMap = new int[DimensionFilterOperator.values().length];
      try {
         operatorMap[DimensionFilterOperator.Equals.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         operatorMap[DimensionFilterOperator.NotEquals.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         operatorMap[DimensionFilterOperator.Contains.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         operatorMap[DimensionFilterOperator.IsNull.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         operatorMap[DimensionFilterOperator.IsNotNull.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$salesforce$easdk$impl$ui$data$DimensionFilterOperator = operatorMap;
   }
}
