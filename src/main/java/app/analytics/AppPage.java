/*
 * Enum of app pages used in analytics, each carrying a fixed display label that getValue returns;
 * some labels differ from the constant name, such as OAReport reporting "Report".
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppPage {
  App("App"),
  Dashboard("Dashboard"),
  Lens("Lens"),
  Dataset("Dataset"),
  OAReport("Report"),
  OADashboard("Lightning Dashboard"),
  OAFolder("Folder"),
  ViewAllRecents("Recents - View All"),
  ViewAllFavorites("Favorites - View All"),
  ViewAllPinnedCollections("Pinned Collections - View All"),
  TabBrowse("Tab - Browse"),
  TabCollections("Tab - Collections"),
  Collection("Collection");

  /**
   * Built once from values(), so it lists the constants in declaration order.
   */
  public static final EnumEntries ENTRIES =
      EnumEntriesKt.enumEntries(values());
  public final String label;

  AppPage(String label) {
    this.label = label;
  }

  public static EnumEntries<AppPage> getEntries() {
    return ENTRIES;
  }

  public final String getValue() {
    return this.label;
  }
}
