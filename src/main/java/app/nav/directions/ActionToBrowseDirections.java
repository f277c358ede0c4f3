/*
 * Describes a navigation action to the browse destination, holding its arguments in a HashMap and
 * turning them into a Bundle on request. scope is required and is stored by the constructor.
 * supportInlineSearch and supportLensesList are read from the map when present and otherwise
 * default to false and true. equals, hashCode and toString are all built on the getters, so those
 * defaults take part in comparison and output.
 */
package app.nav.directions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.salesforce.wave.R;

import java.util.HashMap;

public final class ActionToBrowseDirections implements NavDirections {
    public final HashMap arguments;

    /**
     * A null scope throws IllegalArgumentException; the two boolean keys are not set here.
     */
    public ActionToBrowseDirections(String scope) {
        this.arguments = new HashMap();
        if (scope != null) {
            this.arguments.put("scope", scope);
        } else {
            throw new IllegalArgumentException("Argument \"scope\" is marked as non-null but was passed a null value.");
        }
    }

    public int getActionId() {
        return R.id.actionToBrowse;
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("scope")) {
            String scope = (String)this.arguments.get("scope");
            bundle.putString("scope", scope);
        }

        // Absent keys still reach the Bundle with their defaults, so the receiver always finds
        // both booleans.
        if (this.arguments.containsKey("supportInlineSearch")) {
            boolean supportInlineSearch = (Boolean)this.arguments.get("supportInlineSearch");
            bundle.putBoolean("supportInlineSearch", supportInlineSearch);
        } else {
            bundle.putBoolean("supportInlineSearch", false);
        }

        if (this.arguments.containsKey("supportLensesList")) {
            boolean supportLensesList = (Boolean)this.arguments.get("supportLensesList");
            bundle.putBoolean("supportLensesList", supportLensesList);
        } else {
            bundle.putBoolean("supportLensesList", true);
        }

        return bundle;
    }

    public String getScope() {
        return (String)this.arguments.get("scope");
    }

    public boolean getSupportInlineSearch() {
        // Same default as getArguments: false when the key is absent.
        return this.arguments.containsKey("supportInlineSearch") ? (Boolean)this.arguments.get("supportInlineSearch") : false;
    }

    public boolean getSupportLensesList() {
        return this.arguments.containsKey("supportLensesList") ? (Boolean)this.arguments.get("supportLensesList") : true;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        ActionToBrowseDirections that = (ActionToBrowseDirections)object;
        // Key presence is compared as well as the value, so an absent supportLensesList and one
        // stored explicitly as true make two instances unequal.
        if (this.arguments.containsKey("scope") != that.arguments.containsKey("scope")) {
            return false;
        }
        if (this.getScope() != null ? !this.getScope().equals(that.getScope()) : that.getScope() != null) {
            return false;
        }
        if (this.arguments.containsKey("supportInlineSearch") != that.arguments.containsKey("supportInlineSearch")) {
            return false;
        }
        if (this.getSupportInlineSearch() != that.getSupportInlineSearch()) {
            return false;
        }
        if (this.arguments.containsKey("supportLensesList") != that.arguments.containsKey("supportLensesList")) {
            return false;
        }
        return this.getSupportLensesList() == that.getSupportLensesList();
    }

    public int hashCode() {
        String scope = this.getScope();
        int result;
        if (scope != null) {
            result = this.getScope().hashCode();
        } else {
            result = 0;
        }

        // The full result is (((h+31)*31+i)*31+l)*31 + actionId in wrapping int arithmetic, where
        // h is the scope hash, i is 1 if inline search is on and l is 1 if lenses are on; with the
        // defaults, i=0 and l=1. Key presence is not hashed.
        result = ((result + 31) * 31 + (this.getSupportInlineSearch() ? 1 : 0)) * 31;
        return ((this.getSupportLensesList() ? 1 : 0) + result) * 31 + this.getActionId();
    }

    public String toString() {
        return "ActionToBrowse(actionId=" + this.getActionId() + "){scope=" + this.getScope() + ", supportInlineSearch=" + this.getSupportInlineSearch() + ", supportLensesList=" + this.getSupportLensesList() + "}";
    }
}
