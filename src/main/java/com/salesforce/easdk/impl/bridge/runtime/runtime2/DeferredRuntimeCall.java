/*
 * Holds the arguments of one of two JS runtime operations so they can run later inside a V8Runtime
 * block. The operations are a chart config build on an explorer engine, or a search on a widget
 * helper. Each constructor fixes kind and stores its arguments in the shared untyped fields.
 * execute casts them back according to kind, so what each field holds depends on which constructor
 * ran.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2;

import app.scripting.V8Runtime;
import scripting.MeasureValuePresenter;
import app.scripting.MutableFlag;
import app.scripting.JsValue;

import com.fasterxml.jackson.databind.JsonNode;
import com.salesforce.easdk.impl.bridge.runtime.RuntimeStepAdapter;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage;
import com.salesforce.easdk.impl.data.VisualizationType;

/**
 * Runs one of two deferred calls on the JS runtime, selected by {@code kind}.
 */
public final class DeferredRuntimeCall implements MeasureValuePresenter {
   /**
    * 0 selects the chart config build and 1 the search; execute sends any value other than 0 down
    * the search path.
    */
   public final int kind;
   public final Object receiver;
   public final Object subject;
   public final JSRuntimeWidgetPublisher publisher;
   public final Object payload;
   public final Object secondary;
   public final Object extra;

   /**
    * Sets kind 0; the engine, visualization, step, adapter and launcher go into receiver, subject,
    * payload, secondary and extra, in that order.
    */
   public DeferredRuntimeCall(JSInsightsExplorerRuntimeEngine engine, VisualizationType visualization, JSRuntimeWidgetPublisher publisher, JsValue step, RuntimeStepAdapter adapter, MutableFlag launcher) {
      this.kind = 0;
      this.receiver = engine;
      this.subject = visualization;
      this.publisher = publisher;
      this.payload = step;
      this.secondary = adapter;
      this.extra = launcher;
   }

   /**
    * Sets kind 1; the field order differs from the other constructor: the message goes in subject,
    * the definition in payload, and the two strings in secondary and extra.
    */
   public DeferredRuntimeCall(JSInsightsRuntimeWidgetHelper helper, JSRuntimeResultMessage message, JsonNode definition, String firstArgument, String secondArgument, JSRuntimeWidgetPublisher publisher) {
      this.kind = 1;
      this.receiver = helper;
      this.subject = message;
      this.payload = definition;
      this.secondary = firstArgument;
      this.extra = secondArgument;
      this.publisher = publisher;
   }

   @Override
   public final void execute(V8Runtime v8Runtime) {
      switch(this.kind) {
         case 0:
            JSInsightsExplorerRuntimeEngine explorer = (JSInsightsExplorerRuntimeEngine)this.receiver;
            JSInsightsExplorerRuntimeEngine.runChartConfigBuild(explorer, (VisualizationType)this.subject, this.publisher, (JsValue)this.payload, (RuntimeStepAdapter)this.secondary, (MutableFlag)this.extra, v8Runtime);
            break;
         // Reached for kind 1; each cast matches the field the second constructor stored that
         // argument in.
         default:
            JSInsightsRuntimeWidgetHelper helper = (JSInsightsRuntimeWidgetHelper)this.receiver;
            JSInsightsRuntimeWidgetHelper.runPerformSearch(helper, (JSRuntimeResultMessage)this.subject, (JsonNode)this.payload, (String)this.secondary, (String)this.extra, this.publisher, v8Runtime);
      }

   }
}
