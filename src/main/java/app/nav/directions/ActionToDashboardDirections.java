/*
 * Describes a navigation action to the dashboard destination, carrying six string arguments in a
 * HashMap. The constructor requires all six and stores them. getArguments copies each present key
 * into a Bundle under the same name, and the getters read the map directly. equals compares key
 * presence and value for each argument in turn, and hashCode folds the six string hashes with a
 * factor of 31 before adding the action id, so equal instances hash equally.
 */
package app.nav.directions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.salesforce.wave.R;

import java.util.HashMap;

public final class ActionToDashboardDirections implements NavDirections {
    public final HashMap arguments;

    /**
     * Arguments are checked in parameter order, and the first null one is named in the
     * IllegalArgumentException; since the exception escapes the constructor, no partly filled
     * instance is returned.
     */
    public ActionToDashboardDirections(String dashboardId, String externalState, String entryPoint, String savedViewId, String initialPageId, String dashboardLabel) {
        this.arguments = new HashMap();
        if (dashboardId != null) {
            this.arguments.put("dashboardId", dashboardId);
            if (externalState != null) {
                this.arguments.put("externalState", externalState);
                if (entryPoint != null) {
                    this.arguments.put("entryPoint", entryPoint);
                    if (savedViewId != null) {
                        this.arguments.put("savedViewId", savedViewId);
                        if (initialPageId != null) {
                            this.arguments.put("initialPageId", initialPageId);
                            if (dashboardLabel != null) {
                                this.arguments.put("dashboardLabel", dashboardLabel);
                            } else {
                                throw new IllegalArgumentException("Argument \"dashboardLabel\" is marked as non-null but was passed a null value.");
                            }
                        } else {
                            throw new IllegalArgumentException("Argument \"initialPageId\" is marked as non-null but was passed a null value.");
                        }
                    } else {
                        throw new IllegalArgumentException("Argument \"savedViewId\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new IllegalArgumentException("Argument \"entryPoint\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Argument \"externalState\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Argument \"dashboardId\" is marked as non-null but was passed a null value.");
        }
    }

    public int getActionId() {
        return R.id.actionToDashboard;
    }

    /**
     * Each argument goes into the Bundle only when its key is present; a missing key is left out
     * of the Bundle rather than stored as null.
     */
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("dashboardId")) {
            String dashboardId = (String)this.arguments.get("dashboardId");
            bundle.putString("dashboardId", dashboardId);
        }

        if (this.arguments.containsKey("externalState")) {
            String externalState = (String)this.arguments.get("externalState");
            bundle.putString("externalState", externalState);
        }

        if (this.arguments.containsKey("entryPoint")) {
            String entryPoint = (String)this.arguments.get("entryPoint");
            bundle.putString("entryPoint", entryPoint);
        }

        if (this.arguments.containsKey("savedViewId")) {
            String savedViewId = (String)this.arguments.get("savedViewId");
            bundle.putString("savedViewId", savedViewId);
        }

        if (this.arguments.containsKey("initialPageId")) {
            String initialPageId = (String)this.arguments.get("initialPageId");
            bundle.putString("initialPageId", initialPageId);
        }

        if (this.arguments.containsKey("dashboardLabel")) {
            String dashboardLabel = (String)this.arguments.get("dashboardLabel");
            bundle.putString("dashboardLabel", dashboardLabel);
        }

        return bundle;
    }

    /**
     * The getters apply no defaults and return null for an absent key.
     */
    public String getDashboardId() {
        return (String)this.arguments.get("dashboardId");
    }

    public String getDashboardLabel() {
        return (String)this.arguments.get("dashboardLabel");
    }

    public String getEntryPoint() {
        return (String)this.arguments.get("entryPoint");
    }

    public String getExternalState() {
        return (String)this.arguments.get("externalState");
    }

    public String getInitialPageId() {
        return (String)this.arguments.get("initialPageId");
    }

    public String getSavedViewId() {
        return (String)this.arguments.get("savedViewId");
    }

    /**
     * Checks each argument for presence and then for value, in constructor order, returning false
     * at the first difference; values are compared with equals, and two nulls match.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        ActionToDashboardDirections that = (ActionToDashboardDirections)object;
        if (this.arguments.containsKey("dashboardId") != that.arguments.containsKey("dashboardId")) {
            return false;
        }
        if (this.getDashboardId() != null ? !this.getDashboardId().equals(that.getDashboardId()) : that.getDashboardId() != null) {
            return false;
        }
        if (this.arguments.containsKey("externalState") != that.arguments.containsKey("externalState")) {
            return false;
        }
        if (this.getExternalState() != null ? !this.getExternalState().equals(that.getExternalState()) : that.getExternalState() != null) {
            return false;
        }
        if (this.arguments.containsKey("entryPoint") != that.arguments.containsKey("entryPoint")) {
            return false;
        }
        if (this.getEntryPoint() != null ? !this.getEntryPoint().equals(that.getEntryPoint()) : that.getEntryPoint() != null) {
            return false;
        }
        if (this.arguments.containsKey("savedViewId") != that.arguments.containsKey("savedViewId")) {
            return false;
        }
        if (this.getSavedViewId() != null ? !this.getSavedViewId().equals(that.getSavedViewId()) : that.getSavedViewId() != null) {
            return false;
        }
        if (this.arguments.containsKey("initialPageId") != that.arguments.containsKey("initialPageId")) {
            return false;
        }
        if (this.getInitialPageId() != null ? !this.getInitialPageId().equals(that.getInitialPageId()) : that.getInitialPageId() != null) {
            return false;
        }
        if (this.arguments.containsKey("dashboardLabel") != that.arguments.containsKey("dashboardLabel")) {
            return false;
        }
        if (this.getDashboardLabel() != null ? !this.getDashboardLabel().equals(that.getDashboardLabel()) : that.getDashboardLabel() != null) {
            return false;
        }
        return true;
    }

    /**
     * The result is ((((((h1+31)*31+h2)*31+h3)*31+h4)*31+h5)*31+h6)*31 + actionId in wrapping int
     * arithmetic, where h1 to h6 are the hashes of dashboardId, externalState, entryPoint,
     * savedViewId, initialPageId and dashboardLabel, each 0 when null.
     */
    public int hashCode() {
        String dashboardId = this.getDashboardId();
        // Copied into hash before each later term, so a null argument contributes 0.
        int nullHash = 0;
        int hash;
        if (dashboardId != null) {
            hash = this.getDashboardId().hashCode();
        } else {
            hash = 0;
        }

        hash = (hash + 31) * 31;
        String externalState = this.getExternalState();
        int result;
        if (externalState != null) {
            result = this.getExternalState().hashCode();
        } else {
            result = 0;
        }

        result = (hash + result) * 31;
        hash = nullHash;
        if (this.getEntryPoint() != null) {
            hash = this.getEntryPoint().hashCode();
        }

        result = (result + hash) * 31;
        hash = nullHash;
        if (this.getSavedViewId() != null) {
            hash = this.getSavedViewId().hashCode();
        }

        result = (result + hash) * 31;
        hash = nullHash;
        if (this.getInitialPageId() != null) {
            hash = this.getInitialPageId().hashCode();
        }

        result = (result + hash) * 31;
        hash = nullHash;
        if (this.getDashboardLabel() != null) {
            hash = this.getDashboardLabel().hashCode();
        }

        // For example, if all six getters returned null, every h would be 0 and the chain would
        // yield 31^7, which wraps in int arithmetic to 1742810335 before actionId is added.
        return (result + hash) * 31 + this.getActionId();
    }

    /**
     * Lists all six getter values after the action id, with null shown as "null".
     */
    public String toString() {
        return "ActionToDashboard(actionId=" + this.getActionId() + "){dashboardId=" + this.getDashboardId() + ", externalState=" + this.getExternalState() + ", entryPoint=" + this.getEntryPoint() + ", savedViewId=" + this.getSavedViewId() + ", initialPageId=" + this.getInitialPageId() + ", dashboardLabel=" + this.getDashboardLabel() + "}";
    }
}
