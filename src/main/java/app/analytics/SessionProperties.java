/*
 * Holds per-session browsing properties that start as a mutable copy of fixed defaults, all "No"
 * except Asset Tab, which is "Dashboards".
 */
package app.analytics;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class SessionProperties implements DashboardFragmentHost {
  public static final Map<String, Object> DEFAULT_PROPERTIES;
  public boolean dirty;
  public final Map<String, Object> properties;

  static {
    DEFAULT_PROPERTIES =
        MapsKt.mapOf(
            TuplesKt.to("Asset Tab", "Dashboards"),
            TuplesKt.to("Browsed App", "No"),
            TuplesKt.to("Browsed Folder", "No"),
            TuplesKt.to("Opened Asset", "No"),
            TuplesKt.to("Performed Search", "No"));
  }

  public SessionProperties() {
    // Copied so that changes in one session leave the shared defaults and other sessions
    // untouched.
    this.properties = MapsKt.toMutableMap(DEFAULT_PROPERTIES);
  }
}
