/*
 * Navigation action that opens the dashboard destination again with a new set of string arguments.
 * The constructor, or the static actionDashboardSelf factory, checks six required values and
 * stores them in the arguments map. getArguments copies that map into a Bundle under the same keys
 * for the navigation library to hand to the destination, and getActionId names the action to run.
 * The typed getters read the same map, and equals, hashCode and toString are built from those
 * getters, so two instances are equal exactly when each key's presence and value match.
 */
package app.dashboard3;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class ActionDashboardSelfDirections implements NavDirections {
  /**
   * Keyed by argument name, and every value is a String. The map is public, so code outside this
   * class can add the optional orgId and analyticsContext keys, which no constructor sets.
   */
  public final HashMap arguments = new HashMap();

  /**
   * Each value is checked for null before it is stored, in parameter order. The first null found
   * throws IllegalArgumentException and stops construction, so a finished instance holds all six
   * keys with non-null values.
   */
  public ActionDashboardSelfDirections(@NonNull String dashboardId,
      @NonNull String externalState, @NonNull String entryPoint, @NonNull String savedViewId,
      @NonNull String initialPageId, @NonNull String dashboardLabel) {
    if (dashboardId == null) {
      throw new IllegalArgumentException("Argument \"dashboardId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("dashboardId", dashboardId);
    if (externalState == null) {
      throw new IllegalArgumentException("Argument \"externalState\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("externalState", externalState);
    if (entryPoint == null) {
      throw new IllegalArgumentException("Argument \"entryPoint\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("entryPoint", entryPoint);
    if (savedViewId == null) {
      throw new IllegalArgumentException("Argument \"savedViewId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("savedViewId", savedViewId);
    if (initialPageId == null) {
      throw new IllegalArgumentException("Argument \"initialPageId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("initialPageId", initialPageId);
    if (dashboardLabel == null) {
      throw new IllegalArgumentException("Argument \"dashboardLabel\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("dashboardLabel", dashboardLabel);
  }

  @NonNull
  @Override
  public Bundle getArguments() {
    // Each required key is copied only if the map contains it. After normal construction all six
    // are present, so all six are written.
    Bundle __result = new Bundle();
    if (arguments.containsKey("dashboardId")) {
      String dashboardId = (String) arguments.get("dashboardId");
      __result.putString("dashboardId", dashboardId);
    }
    if (arguments.containsKey("externalState")) {
      String externalState = (String) arguments.get("externalState");
      __result.putString("externalState", externalState);
    }
    if (arguments.containsKey("entryPoint")) {
      String entryPoint = (String) arguments.get("entryPoint");
      __result.putString("entryPoint", entryPoint);
    }
    if (arguments.containsKey("savedViewId")) {
      String savedViewId = (String) arguments.get("savedViewId");
      __result.putString("savedViewId", savedViewId);
    }
    if (arguments.containsKey("initialPageId")) {
      String initialPageId = (String) arguments.get("initialPageId");
      __result.putString("initialPageId", initialPageId);
    }
    if (arguments.containsKey("dashboardLabel")) {
      String dashboardLabel = (String) arguments.get("dashboardLabel");
      __result.putString("dashboardLabel", dashboardLabel);
    }
    // orgId and analyticsContext are written even when absent, with null as the value, so the
    // destination always receives both keys. Example: an instance built with only the six required
    // values produces a Bundle of eight keys, and the last two map to null.
    if (arguments.containsKey("orgId")) {
      String orgId = (String) arguments.get("orgId");
      __result.putString("orgId", orgId);
    } else {
      __result.putString("orgId", null);
    }
    if (arguments.containsKey("analyticsContext")) {
      String analyticsContext = (String) arguments.get("analyticsContext");
      __result.putString("analyticsContext", analyticsContext);
    } else {
      __result.putString("analyticsContext", null);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    // Generated resource id that the navigation controller resolves to this action.
    return app.dashboard3.R.id.action_dashboard_self;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDashboardId() {
    return (String) arguments.get("dashboardId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getExternalState() {
    return (String) arguments.get("externalState");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEntryPoint() {
    return (String) arguments.get("entryPoint");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSavedViewId() {
    return (String) arguments.get("savedViewId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getInitialPageId() {
    return (String) arguments.get("initialPageId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDashboardLabel() {
    return (String) arguments.get("dashboardLabel");
  }

  /**
   * Nullable because no constructor stores this key. It returns null unless a caller has put the
   * key into the public map.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public String getOrgId() {
    return (String) arguments.get("orgId");
  }

  /**
   * Like getOrgId, this returns null unless the key was put into the map from outside.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public String getAnalyticsContext() {
    return (String) arguments.get("analyticsContext");
  }

  /**
   * Key presence and value are compared separately for each argument, so a key mapped to null is
   * not equal to an absent key. The action id is not compared, because the class check already
   * implies the same fixed id.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object){
        return true;
    }
    if (object == null || getClass() != object.getClass()){
        return false;
    }
    ActionDashboardSelfDirections that = (ActionDashboardSelfDirections) object;
    if (arguments.containsKey("dashboardId") != that.arguments.containsKey("dashboardId")) {
      return false;
    }
    if (getDashboardId() != null ? !getDashboardId().equals(that.getDashboardId()) : that.getDashboardId() != null) {
      return false;
    }
    if (arguments.containsKey("externalState") != that.arguments.containsKey("externalState")) {
      return false;
    }
    if (getExternalState() != null ? !getExternalState().equals(that.getExternalState()) : that.getExternalState() != null) {
      return false;
    }
    if (arguments.containsKey("entryPoint") != that.arguments.containsKey("entryPoint")) {
      return false;
    }
    if (getEntryPoint() != null ? !getEntryPoint().equals(that.getEntryPoint()) : that.getEntryPoint() != null) {
      return false;
    }
    if (arguments.containsKey("savedViewId") != that.arguments.containsKey("savedViewId")) {
      return false;
    }
    if (getSavedViewId() != null ? !getSavedViewId().equals(that.getSavedViewId()) : that.getSavedViewId() != null) {
      return false;
    }
    if (arguments.containsKey("initialPageId") != that.arguments.containsKey("initialPageId")) {
      return false;
    }
    if (getInitialPageId() != null ? !getInitialPageId().equals(that.getInitialPageId()) : that.getInitialPageId() != null) {
      return false;
    }
    if (arguments.containsKey("dashboardLabel") != that.arguments.containsKey("dashboardLabel")) {
      return false;
    }
    if (getDashboardLabel() != null ? !getDashboardLabel().equals(that.getDashboardLabel()) : that.getDashboardLabel() != null) {
      return false;
    }
    if (arguments.containsKey("orgId") != that.arguments.containsKey("orgId")) {
      return false;
    }
    if (getOrgId() != null ? !getOrgId().equals(that.getOrgId()) : that.getOrgId() != null) {
      return false;
    }
    if (arguments.containsKey("analyticsContext") != that.arguments.containsKey("analyticsContext")) {
      return false;
    }
    if (getAnalyticsContext() != null ? !getAnalyticsContext().equals(that.getAnalyticsContext()) : that.getAnalyticsContext() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the eight values in declaration order with multiplier 31, using 0 for null, then adds
    // the action id, and int overflow wraps silently. Example: with every value null, each step
    // multiplies by 31, so the final step gives 31 to the ninth power, wrapped to 32 bits, plus
    // the action id. Key presence is not hashed, which stays consistent with equals.
    int result = 1;
    result = 31 * result + (getDashboardId() != null ? getDashboardId().hashCode() : 0);
    result = 31 * result + (getExternalState() != null ? getExternalState().hashCode() : 0);
    result = 31 * result + (getEntryPoint() != null ? getEntryPoint().hashCode() : 0);
    result = 31 * result + (getSavedViewId() != null ? getSavedViewId().hashCode() : 0);
    result = 31 * result + (getInitialPageId() != null ? getInitialPageId().hashCode() : 0);
    result = 31 * result + (getDashboardLabel() != null ? getDashboardLabel().hashCode() : 0);
    result = 31 * result + (getOrgId() != null ? getOrgId().hashCode() : 0);
    result = 31 * result + (getAnalyticsContext() != null ? getAnalyticsContext().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Prints the action id first and then all eight arguments. Absent and null values both print
    // as null.
    return "ActionDashboardSelf(actionId=" + getActionId() + "){"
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
  /** The action to a new instance of the dashboard destination, in the form navigation callers use. */
  @NonNull
  public static ActionDashboardSelfDirections actionDashboardSelf(@NonNull String dashboardId,
      @NonNull String externalState, @NonNull String entryPoint, @NonNull String savedViewId,
      @NonNull String initialPageId, @NonNull String dashboardLabel) {
    // Applies the same null checks and storage as the constructor, which it only wraps.
    return new ActionDashboardSelfDirections(dashboardId, externalState, entryPoint, savedViewId,
        initialPageId, dashboardLabel);
  }
}
