/*
 * Click listener that forwards each tracked event, with its product, name and metrics, to
 * SdkEvents.logEvent, passing null as the last argument.
 */
package app.analytics;

import java.util.Map;

import sdk.bootstrap.AnalyticsProduct;

public final class EventDispatcher implements ClickListener {
  /**
   * Set at construction and never changed; dispatch switches on it.
   */
  public final int kind;

  public EventDispatcher(int kind) {
    this.kind = kind;
  }

  @Override
  public void trackEvent(AnalyticsProduct product, String eventName, Map<String, String> metrics) {
    // The metrics map is handed on as is, without copying.
    dispatch(product, eventName, metrics);
  }

  /**
   * Every kind makes the same SdkEvents.logEvent call, so kind has no effect on what is logged.
   */
  public final void dispatch(AnalyticsProduct product, String eventName, Map metadata) {
    switch (kind) {
      case 0:
        SdkEvents.logEvent(product, eventName, metadata, null);
        break;
      case 1:
        SdkEvents.logEvent(product, eventName, metadata, null);
        break;
      default:
        SdkEvents.logEvent(product, eventName, metadata, null);
        break;
    }
  }
}
