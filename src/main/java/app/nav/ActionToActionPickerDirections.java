/*
 * Carries the five arguments of one navigation action toward a picker screen. The constructor
 * checks that columnName and recordId are non-null and stores all five values in a map under their
 * own names. The getters read them back, and getArguments copies them into a Bundle under the same
 * keys. equals, hashCode and toString work on those values, and hashCode and toString also include
 * the fixed action id.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.salesforce.easdk.R;

import com.salesforce.easdk.impl.data.recordaction.EALink;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionToActionPickerDirections implements NavDirections {

    /**
     * Keyed by argument name. The constructor puts all five keys, null values included, so the
     * containsKey checks below hold for every instance it builds unless something removes entries
     * from this public map.
     */
    public final HashMap arguments = new HashMap();

    public ActionToActionPickerDirections(String columnName, String recordId,
                                          String orgId, EALink eaLink, String defaultAction) {
        // Only columnName and recordId are required, and each check runs before its put, so a null
        // aborts construction with IllegalArgumentException.
        if (columnName == null) {
            throw new IllegalArgumentException("Argument \"columnName\" is marked as non-null but was passed a null value.");
        }
        arguments.put("columnName", columnName);
        if (recordId == null) {
            throw new IllegalArgumentException("Argument \"recordId\" is marked as non-null but was passed a null value.");
        }
        arguments.put("recordId", recordId);
        // orgId, eaLink and defaultAction may be null. They are still stored so that getArguments
        // writes an explicit null entry for them rather than leaving the key out.
        arguments.put("orgId", orgId);
        arguments.put("eaLink", eaLink);
        arguments.put("defaultAction", defaultAction);
    }

    public String getColumnName() {
        return (String) arguments.get("columnName");
    }

    public String getRecordId() {
        return (String) arguments.get("recordId");
    }

    public String getOrgId() {
        return (String) arguments.get("orgId");
    }

    public EALink getEaLink() {
        return (EALink) arguments.get("eaLink");
    }

    public String getDefaultAction() {
        return (String) arguments.get("defaultAction");
    }

    @Override
    public int getActionId() {
        return R.id.action_actionToActionPicker;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (arguments.containsKey("columnName")) {
            result.putString("columnName", (String) arguments.get("columnName"));
        }
        if (arguments.containsKey("recordId")) {
            result.putString("recordId", (String) arguments.get("recordId"));
        }
        if (arguments.containsKey("orgId")) {
            result.putString("orgId", (String) arguments.get("orgId"));
        }
        if (arguments.containsKey("eaLink")) {
            EALink eaLink = (EALink) arguments.get("eaLink");
            // The check is on the EALink class, not the value, so the branch taken is the same on
            // every call. A null eaLink always goes through putParcelable, where casting null
            // succeeds, and only a class that is neither Parcelable nor Serializable reaches the
            // exception.
            if (Parcelable.class.isAssignableFrom(EALink.class) || eaLink == null) {
                result.putParcelable("eaLink", Parcelable.class.cast(eaLink));
            } else if (Serializable.class.isAssignableFrom(EALink.class)) {
                result.putSerializable("eaLink", Serializable.class.cast(eaLink));
            } else {
                throw new UnsupportedOperationException(EALink.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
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
        ActionToActionPickerDirections that = (ActionToActionPickerDirections) object;
        // Each argument is compared in two steps: the key must be present in both maps or in
        // neither, then the values must be equal or both null.
        if (arguments.containsKey("columnName") != that.arguments.containsKey("columnName")) {
            return false;
        }
        if (getColumnName() != null ? !getColumnName().equals(that.getColumnName()) : that.getColumnName() != null) {
            return false;
        }
        if (arguments.containsKey("recordId") != that.arguments.containsKey("recordId")) {
            return false;
        }
        if (getRecordId() != null ? !getRecordId().equals(that.getRecordId()) : that.getRecordId() != null) {
            return false;
        }
        if (arguments.containsKey("orgId") != that.arguments.containsKey("orgId")) {
            return false;
        }
        if (getOrgId() != null ? !getOrgId().equals(that.getOrgId()) : that.getOrgId() != null) {
            return false;
        }
        if (arguments.containsKey("eaLink") != that.arguments.containsKey("eaLink")) {
            return false;
        }
        if (getEaLink() != null ? !getEaLink().equals(that.getEaLink()) : that.getEaLink() != null) {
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
        // Folds the five values in field order with multiplier 31, with null counting as 0, then
        // folds in the action id; int overflow wraps. With all values null the running result goes
        // 31, 961, 29791, 923521, 28629151, and the return value is 887503681 + actionId.
        int result = 1;
        result = 31 * result + (getColumnName() != null ? getColumnName().hashCode() : 0);
        result = 31 * result + (getRecordId() != null ? getRecordId().hashCode() : 0);
        result = 31 * result + (getOrgId() != null ? getOrgId().hashCode() : 0);
        result = 31 * result + (getEaLink() != null ? getEaLink().hashCode() : 0);
        result = 31 * result + (getDefaultAction() != null ? getDefaultAction().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // Null values print as the text null.
        return "ActionToActionPicker(actionId=" + getActionId() + "){" +
                "columnName=" + getColumnName() +
                ", recordId=" + getRecordId() +
                ", orgId=" + getOrgId() +
                ", eaLink=" + getEaLink() +
                ", defaultAction=" + getDefaultAction() +
                "}";
    }
}
