/*
 * Wraps one compact-form filter and a mode number as a Kotlin no-argument function, so a single
 * class can hold any of five filter reads and run it later through invoke, which returns the
 * read's result as a plain Object.
 */
package runtime.metadata.callbacks;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeCompactFormFilter;

import kotlin.jvm.functions.Function0;

public final class CompactFormFilterCall implements Function0 {

   public final int mode;
   public final JSRuntimeCompactFormFilter filter;


   public CompactFormFilterCall(JSRuntimeCompactFormFilter filter, int mode) {
      this.mode = mode;
      this.filter = filter;
   }

   // the mode selects which accessor of the filter is called
   @Override
   public final Object invoke() {
      int mode = this.mode;
      JSRuntimeCompactFormFilter filter = this.filter;
      Object result;
      switch(mode) {
      case 0:
         result = JSRuntimeCompactFormFilter.readJson(filter);
         break;
      case 1:
         result = JSRuntimeCompactFormFilter.readColumnName(filter);
         break;
      case 2:
         result = JSRuntimeCompactFormFilter.readValues(filter);
         break;
      case 3:
         result = JSRuntimeCompactFormFilter.readOperator(filter);
         break;
      // Every mode outside 0 to 3, negative ones included, reads the field name here, so an
      // unknown mode never fails and quietly gives the field name.
      default:
         result = JSRuntimeCompactFormFilter.readFieldName(filter);
      }

      return result;
   }
}
