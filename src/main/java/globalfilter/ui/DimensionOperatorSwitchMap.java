/*
 * Builds a table from DimensionFilterOperator ordinal to case number, with Equals as 1 and
 * NotEquals as 2, so code can switch on an operator by int.
 */
package globalfilter.ui;

import com.salesforce.easdk.impl.ui.data.DimensionFilterOperator;

// Lookup table for switching over DimensionFilterOperator values.
public abstract class DimensionOperatorSwitchMap {
   public static final int[] $SwitchMap$com$salesforce$easdk$impl$ui$data$DimensionFilterOperator;

   static {
      int[] operatorMap = new int[DimensionFilterOperator.values().length];
      // A constant absent from the enum at run time throws NoSuchFieldError and is skipped, so its
      // slot stays 0 like every unlisted operator's.
      try {
         operatorMap[DimensionFilterOperator.Equals.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         operatorMap[DimensionFilterOperator.NotEquals.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$salesforce$easdk$impl$ui$data$DimensionFilterOperator = operatorMap;
   }
}
