/*
 * Analytics event summarising one dashboard visit: it starts from default attribute values, lets
 * the caller change them and the dashboard name, and end() sends it. The target page is built from
 * the inherited sourceId, which getDashboardName and setDashboardName read and write.
 */
package app.analytics;

import app.page.Page;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class DashboardSummaryEvent extends AnalyticsEvent {
  public final String name;
  public final Map properties;

  public DashboardSummaryEvent() {
    this.name = "Dashboard Summary";
    // Mutable so callers can overwrite the defaults before end(); Time Spent starts at the zero
    // bucket, "< 1s".
    this.properties = MapsKt.mutableMapOf(
        TuplesKt.to("Applied Saved View", "No"),
        TuplesKt.to("Chart: Made Selection", "No"),
        TuplesKt.to("Entry Point", "Unknown"),
        TuplesKt.to("Global Filters", "No"),
        TuplesKt.to("Has Mobile Layout", "No"),
        TuplesKt.to("Pages", "1"),
        TuplesKt.to("Refreshed Dashboard", "No"),
        TuplesKt.to("Share Action", "None"),
        TuplesKt.to("Time Spent", TimeSpentBuckets.bucketLabel(0L)),
        TuplesKt.to("Used Action Framework", "No"),
        TuplesKt.to("Used Expand", "No"),
        TuplesKt.to("Viewed API Gap Error", "No"));
  }

  @Override
  public final Map getAttributes() {
    return this.properties;
  }

  @Override
  public final Page getTarget() {
    String sourceId = this.sourceId;
    // A new Page is built on each call, so a later setDashboardName shows up in the next target.
    return new Page(4, sourceId, "Dashboard");
  }

  @Override
  public final String getName() {
    return this.name;
  }

  /** The dashboard the summary is about: the target page's source. */
  public final String getDashboardName() {
    return this.sourceId;
  }

  public final void setDashboardName(String dashboardName) {
    this.sourceId = dashboardName;
  }

  /** Ends the dashboard's use: the summary is sent, once. */
  public final void end() {
    send();
  }
}
