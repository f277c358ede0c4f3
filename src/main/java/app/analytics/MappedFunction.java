/*
 * Adapts a Kotlin one-argument function to java.util.function.Function, casting both the mapper
 * and the input to the types that the kind expects.
 */
package app.analytics;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.ChartRuntimeHelper;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.layout.DashboardLayoutManager;

import explorer.ui.ExplorerMapper;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

import snapshot.WidgetLayoutFunction;

public final class MappedFunction implements Function {
  public final int kind;
  /**
   * Must match the kind: TimerLambda for 0, WidgetLayoutFunction for 1, ExplorerMapper for any
   * other, or apply throws ClassCastException.
   */
  public final Function1 mapper;

  public MappedFunction(int kind, Function1 mapper) {
    this.kind = kind;
    this.mapper = mapper;
  }

  // The kind selects which concrete mapper is wrapped.
  @Override
  public final Object apply(Object obj) {
    switch (kind) {
      case 0:
        // The input must be a String here.
        return ((TimerLambda) mapper).invoke((String) obj);
      case 1:
        return (DashboardLayoutManager) ((WidgetLayoutFunction) mapper).invoke(obj);
      default:
        return ChartRuntimeHelper.applyMapper((ExplorerMapper) mapper, obj);
    }
  }
}
