/*
 * Stateless predicate, shared through INSTANCE, that answers Boolean true only for TableWidget
 * objects and false for anything else, null included.
 */
package app.analytics;

import kotlin.jvm.functions.Function1;

import pivot.table.TableWidget;

public final class DashboardFilter implements Function1 {
  public static final DashboardFilter INSTANCE = new DashboardFilter();

  @Override
  public final Object invoke(Object obj) {
    return obj instanceof TableWidget;
  }
}
