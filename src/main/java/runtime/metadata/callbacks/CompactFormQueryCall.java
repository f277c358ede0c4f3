/*
 * Wraps one compact-form query and a mode number as a Kotlin no-argument function, deferring one
 * of three query reads until invoke runs and returning its result untyped.
 */
package runtime.metadata.callbacks;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeCompactFormQuery;

import kotlin.jvm.functions.Function0;

public final class CompactFormQueryCall implements Function0 {

   public final int mode;
   public final JSRuntimeCompactFormQuery query;


   public CompactFormQueryCall(JSRuntimeCompactFormQuery query, int mode) {
      this.mode = mode;
      this.query = query;
   }

   // the mode selects which accessor of the query is called
   @Override
   public final Object invoke() {
      int mode = this.mode;
      JSRuntimeCompactFormQuery query = this.query;
      Object result;
      switch(mode) {
      case 0:
         result = JSRuntimeCompactFormQuery.readSourceNames(query);
         break;
      case 1:
         result = JSRuntimeCompactFormQuery.readOrders(query);
         break;
      // Mode 2 and any other unmatched value, negative included, read the limit, so the limit read
      // is the fallback.
      default:
         result = JSRuntimeCompactFormQuery.readLimit(query);
      }

      return result;
   }
}
