/*
 * Typed holder for the dashboard destination's arguments, read from the Bundle that navigation
 * delivers. fromBundle fills the values map, the getters read it by key, and equals, hashCode and
 * toString are built from those getters. Only dashboardId is required; the other seven are
 * optional strings that default to null.
 */
package app.dashboard3;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class DashboardFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. After fromBundle it holds all eight keys. The no-argument constructor
   * leaves it empty, and the map constructor holds exactly the caller's entries.
   */
  public final HashMap values = new HashMap();

  public DashboardFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public DashboardFragmentArgs(HashMap argumentsMap) {
    this.values.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashboardFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashboardFragmentArgs __result = new DashboardFragmentArgs();
    // The class loader is set before any read, as Bundle needs when it unparcels stored classes.
    bundle.setClassLoader(DashboardFragmentArgs.class.getClassLoader());
    // dashboardId can fail in two ways. A missing key throws the required-argument error, and a
    // key mapped to null throws the non-null error.
    if (bundle.containsKey("dashboardId")) {
      String dashboardId;
      dashboardId = bundle.getString("dashboardId");
      if (dashboardId == null) {
        throw new IllegalArgumentException("Argument \"dashboardId\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("dashboardId", dashboardId);
    } else {
      throw new IllegalArgumentException("Required argument \"dashboardId\" is missing and does not have an android:defaultValue");
    }
    // Each optional key is stored even when missing, with null as the value, so every key is
    // present afterwards. Example: a Bundle holding only dashboardId d1 gives dashboardId d1 plus
    // seven null entries.
    if (bundle.containsKey("externalState")) {
      String externalState;
      externalState = bundle.getString("externalState");
      __result.values.put("externalState", externalState);
    } else {
      __result.values.put("externalState", null);
    }
    if (bundle.containsKey("entryPoint")) {
      String entryPoint;
      entryPoint = bundle.getString("entryPoint");
      __result.values.put("entryPoint", entryPoint);
    } else {
      __result.values.put("entryPoint", null);
    }
    if (bundle.containsKey("savedViewId")) {
      String savedViewId;
      savedViewId = bundle.getString("savedViewId");
      __result.values.put("savedViewId", savedViewId);
    } else {
      __result.values.put("savedViewId", null);
    }
    if (bundle.containsKey("initialPageId")) {
      String initialPageId;
      initialPageId = bundle.getString("initialPageId");
      __result.values.put("initialPageId", initialPageId);
    } else {
      __result.values.put("initialPageId", null);
    }
    if (bundle.containsKey("dashboardLabel")) {
      String dashboardLabel;
      dashboardLabel = bundle.getString("dashboardLabel");
      __result.values.put("dashboardLabel", dashboardLabel);
    } else {
      __result.values.put("dashboardLabel", null);
    }
    if (bundle.containsKey("orgId")) {
      String orgId;
      orgId = bundle.getString("orgId");
      __result.values.put("orgId", orgId);
    } else {
      __result.values.put("orgId", null);
    }
    if (bundle.containsKey("analyticsContext")) {
      String analyticsContext;
      analyticsContext = bundle.getString("analyticsContext");
      __result.values.put("analyticsContext", analyticsContext);
    } else {
      __result.values.put("analyticsContext", null);
    }
    return __result;
  }

  /**
   * The non-null promise holds only for instances from fromBundle. An instance made with the
   * no-argument constructor, or from a map without this key, returns null.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getDashboardId() {
    return (String) values.get("dashboardId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getExternalState() {
    return (String) values.get("externalState");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getEntryPoint() {
    return (String) values.get("entryPoint");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getSavedViewId() {
    return (String) values.get("savedViewId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getInitialPageId() {
    return (String) values.get("initialPageId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getDashboardLabel() {
    return (String) values.get("dashboardLabel");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getOrgId() {
    return (String) values.get("orgId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getAnalyticsContext() {
    return (String) values.get("analyticsContext");
  }

  /**
   * Key presence is checked before each value. So an instance from the map constructor that lacks
   * a key is not equal to one from fromBundle that maps the key to null, even though both getters
   * return null.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object){
        return true;
    }
    if (object == null || getClass() != object.getClass()){
        return false;
    }
    DashboardFragmentArgs that = (DashboardFragmentArgs) object;
    if (values.containsKey("dashboardId") != that.values.containsKey("dashboardId")) {
      return false;
    }
    if (getDashboardId() != null ? !getDashboardId().equals(that.getDashboardId()) : that.getDashboardId() != null) {
      return false;
    }
    if (values.containsKey("externalState") != that.values.containsKey("externalState")) {
      return false;
    }
    if (getExternalState() != null ? !getExternalState().equals(that.getExternalState()) : that.getExternalState() != null) {
      return false;
    }
    if (values.containsKey("entryPoint") != that.values.containsKey("entryPoint")) {
      return false;
    }
    if (getEntryPoint() != null ? !getEntryPoint().equals(that.getEntryPoint()) : that.getEntryPoint() != null) {
      return false;
    }
    if (values.containsKey("savedViewId") != that.values.containsKey("savedViewId")) {
      return false;
    }
    if (getSavedViewId() != null ? !getSavedViewId().equals(that.getSavedViewId()) : that.getSavedViewId() != null) {
      return false;
    }
    if (values.containsKey("initialPageId") != that.values.containsKey("initialPageId")) {
      return false;
    }
    if (getInitialPageId() != null ? !getInitialPageId().equals(that.getInitialPageId()) : that.getInitialPageId() != null) {
      return false;
    }
    if (values.containsKey("dashboardLabel") != that.values.containsKey("dashboardLabel")) {
      return false;
    }
    if (getDashboardLabel() != null ? !getDashboardLabel().equals(that.getDashboardLabel()) : that.getDashboardLabel() != null) {
      return false;
    }
    if (values.containsKey("orgId") != that.values.containsKey("orgId")) {
      return false;
    }
    if (getOrgId() != null ? !getOrgId().equals(that.getOrgId()) : that.getOrgId() != null) {
      return false;
    }
    if (values.containsKey("analyticsContext") != that.values.containsKey("analyticsContext")) {
      return false;
    }
    if (getAnalyticsContext() != null ? !getAnalyticsContext().equals(that.getAnalyticsContext()) : that.getAnalyticsContext() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the eight values in order with multiplier 31, using 0 for null, and adds no action id.
    // Leaving out key presence stays consistent with equals, because presence can only make
    // instances with equal values unequal, never the reverse.
    int result = 1;
    result = 31 * result + (getDashboardId() != null ? getDashboardId().hashCode() : 0);
    result = 31 * result + (getExternalState() != null ? getExternalState().hashCode() : 0);
    result = 31 * result + (getEntryPoint() != null ? getEntryPoint().hashCode() : 0);
    result = 31 * result + (getSavedViewId() != null ? getSavedViewId().hashCode() : 0);
    result = 31 * result + (getInitialPageId() != null ? getInitialPageId().hashCode() : 0);
    result = 31 * result + (getDashboardLabel() != null ? getDashboardLabel().hashCode() : 0);
    result = 31 * result + (getOrgId() != null ? getOrgId().hashCode() : 0);
    result = 31 * result + (getAnalyticsContext() != null ? getAnalyticsContext().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Absent and null values both print as null.
    return "DashboardFragmentArgs{"
        + "dashboardId=" + getDashboardId()
        + ", externalState=" + getExternalState()
        + ", entryPoint=" + getEntryPoint()
        + ", savedViewId=" + getSavedViewId()
        + ", initialPageId=" + getInitialPageId()
        + ", dashboardLabel=" + getDashboardLabel()
        + ", orgId=" + getOrgId()
        + ", analyticsContext=" + getAnalyticsContext()
        + "}";
  }
}
