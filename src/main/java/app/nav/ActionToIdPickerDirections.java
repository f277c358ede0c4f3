/*
 * Carries the three arguments of the navigation action toward the id picker. The constructor
 * requires a non-null columnName and stores it in a map with fieldValue and defaultAction, which
 * may be null. getArguments copies all three into a Bundle as strings. equals, hashCode and
 * toString compare or print the same values, and hashCode and toString add the fixed action id.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.salesforce.easdk.R;

import java.util.HashMap;

public final class ActionToIdPickerDirections implements NavDirections {

    /**
     * The constructor puts all three keys, even for null values, so every containsKey test below
     * is true for instances it builds.
     */
    public final HashMap arguments = new HashMap();

    public ActionToIdPickerDirections(String columnName, String fieldValue, String defaultAction) {
        if (columnName == null) {
            throw new IllegalArgumentException("Argument \"columnName\" is marked as non-null but was passed a null value.");
        }
        arguments.put("columnName", columnName);
        // Stored even when null, so the Bundle still gets the key with an explicit null value.
        arguments.put("fieldValue", fieldValue);
        arguments.put("defaultAction", defaultAction);
    }

    public String getColumnName() {
        return (String) arguments.get("columnName");
    }

    public String getFieldValue() {
        return (String) arguments.get("fieldValue");
    }

    public String getDefaultAction() {
        return (String) arguments.get("defaultAction");
    }

    @Override
    public int getActionId() {
        // Resource id of the navigation action from the generated R class. It is the same for
        // every instance, so it never makes two instances unequal.
        return R.id.action_actionToIdPicker;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (arguments.containsKey("columnName")) {
            result.putString("columnName", (String) arguments.get("columnName"));
        }
        if (arguments.containsKey("fieldValue")) {
            result.putString("fieldValue", (String) arguments.get("fieldValue"));
        }
        if (arguments.containsKey("defaultAction")) {
            result.putString("defaultAction", (String) arguments.get("defaultAction"));
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionToIdPickerDirections that = (ActionToIdPickerDirections) object;
        // Same two-step test per argument: key presence must match, then the values must be equal
        // or both null.
        if (arguments.containsKey("columnName") != that.arguments.containsKey("columnName")) {
            return false;
        }
        if (getColumnName() != null ? !getColumnName().equals(that.getColumnName()) : that.getColumnName() != null) {
            return false;
        }
        if (arguments.containsKey("fieldValue") != that.arguments.containsKey("fieldValue")) {
            return false;
        }
        if (getFieldValue() != null ? !getFieldValue().equals(that.getFieldValue()) : that.getFieldValue() != null) {
            return false;
        }
        if (arguments.containsKey("defaultAction") != that.arguments.containsKey("defaultAction")) {
            return false;
        }
        if (getDefaultAction() != null ? !getDefaultAction().equals(that.getDefaultAction()) : that.getDefaultAction() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With all three values null the fold goes 31, 961, 29791, and the return value is 923521
        // + actionId; int overflow wraps silently.
        int result = 1;
        result = 31 * result + (getColumnName() != null ? getColumnName().hashCode() : 0);
        result = 31 * result + (getFieldValue() != null ? getFieldValue().hashCode() : 0);
        result = 31 * result + (getDefaultAction() != null ? getDefaultAction().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionToIdPicker(actionId=" + getActionId() + "){" +
                "columnName=" + getColumnName() +
                ", fieldValue=" + getFieldValue() +
                ", defaultAction=" + getDefaultAction() +
                "}";
    }
}
