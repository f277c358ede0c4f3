/*
 * Wraps one widget metadata object and a mode number as a Kotlin no-argument function, so a caller
 * can hold any of eight metadata reads, such as the widget id or its measures, and run it later
 * through invoke, which returns the result untyped.
 */
package runtime.metadata.callbacks;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeWidgetMetadata;

import kotlin.jvm.functions.Function0;

public final class WidgetMetadataCall implements Function0 {

   public final int mode;
   public final JSRuntimeWidgetMetadata metadata;


   public WidgetMetadataCall(JSRuntimeWidgetMetadata metadata, int mode) {
      this.mode = mode;
      this.metadata = metadata;
   }

   // the mode selects which accessor of the metadata is called
   @Override
   public final Object invoke() {
      int mode = this.mode;
      JSRuntimeWidgetMetadata metadata = this.metadata;
      Object result;
      switch(mode) {
      case 0:
         result = JSRuntimeWidgetMetadata.readWidgetId(metadata);
         break;
      case 1:
         result = JSRuntimeWidgetMetadata.readHasStep(metadata);
         break;
      case 2:
         result = JSRuntimeWidgetMetadata.readStepId(metadata);
         break;
      case 3:
         result = JSRuntimeWidgetMetadata.readParameters(metadata);
         break;
      case 4:
         result = JSRuntimeWidgetMetadata.readColumns(metadata);
         break;
      case 5:
         result = JSRuntimeWidgetMetadata.readColumnMap(metadata);
         break;
      case 6:
         result = JSRuntimeWidgetMetadata.readMeasures(metadata);
         break;
      // Mode 7 and any value outside 0 to 6 read the dimensions; for example, mode 9 returns the
      // same as mode 7.
      default:
         result = JSRuntimeWidgetMetadata.readDimensions(metadata);
      }

      return result;
   }
}
