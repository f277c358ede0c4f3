/*
 * Wraps one compact-form order and a mode number as a Kotlin no-argument function, deferring one
 * of three order reads until invoke runs and returning its result untyped.
 */
package runtime.metadata.callbacks;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeCompactFormOrder;

import kotlin.jvm.functions.Function0;

public final class CompactFormOrderCall implements Function0 {

   public final int mode;
   public final JSRuntimeCompactFormOrder order;


   public CompactFormOrderCall(JSRuntimeCompactFormOrder order, int mode) {
      this.mode = mode;
      this.order = order;
   }

   // the mode selects which accessor of the order is called
   @Override
   public final Object invoke() {
      int mode = this.mode;
      JSRuntimeCompactFormOrder order = this.order;
      Object result;
      switch(mode) {
      case 0:
         result = JSRuntimeCompactFormOrder.readJson(order);
         break;
      case 1:
         result = JSRuntimeCompactFormOrder.readColumnName(order);
         break;
      // Mode 2 and any value outside 0 and 1, such as 5 or -1, fall through to the ascending read.
      default:
         result = JSRuntimeCompactFormOrder.readAscending(order);
      }

      return result;
   }
}
