/*
 * Rebuilds the five picker arguments from a navigation Bundle. fromBundle demands that every key
 * is present, rejects a null columnName or recordId, and accepts null for orgId, eaLink and
 * defaultAction. The values land in a map that the getters read. The key names match the ones
 * ActionToActionPickerDirections.getArguments writes, and since that method always writes all
 * five, a bundle it builds passes the presence checks.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.salesforce.easdk.impl.data.recordaction.EALink;

import java.io.Serializable;
import java.util.HashMap;

public final class RecordActionPickerArgs implements NavArgs {

    public final HashMap arguments = new HashMap();

    /**
     * Leaves the map empty, so every getter returns null and two such instances are equal;
     * fromBundle is what fills it.
     */
    public RecordActionPickerArgs() {
    }

    @SuppressWarnings("unchecked")
    public static RecordActionPickerArgs fromBundle(Bundle bundle) {
        RecordActionPickerArgs args = new RecordActionPickerArgs();
        // Lets the Bundle find the app's classes when it unmarshals a parcelled EALink during the
        // get below.
        bundle.setClassLoader(RecordActionPickerArgs.class.getClassLoader());

        // containsKey tells a missing key, which throws here, from a key holding null, which is
        // checked separately for each argument.
        if (!bundle.containsKey("columnName")) {
            throw new IllegalArgumentException("Required argument \"columnName\" is missing and does not have an android:defaultValue");
        }
        // getString also returns null when the stored value is not a String, so that case fails
        // the null check too.
        String columnName = bundle.getString("columnName");
        if (columnName == null) {
            throw new IllegalArgumentException("Argument \"columnName\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("columnName", columnName);

        if (!bundle.containsKey("recordId")) {
            throw new IllegalArgumentException("Required argument \"recordId\" is missing and does not have an android:defaultValue");
        }
        String recordId = bundle.getString("recordId");
        if (recordId == null) {
            throw new IllegalArgumentException("Argument \"recordId\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("recordId", recordId);

        if (!bundle.containsKey("orgId")) {
            throw new IllegalArgumentException("Required argument \"orgId\" is missing and does not have an android:defaultValue");
        }
        // orgId may be null; only its key has to exist.
        args.arguments.put("orgId", bundle.getString("orgId"));

        if (!bundle.containsKey("eaLink")) {
            throw new IllegalArgumentException("Required argument \"eaLink\" is missing and does not have an android:defaultValue");
        }
        // The test is on the EALink class, so it does not depend on the value, and a stored null
        // passes through. A stored value of another type fails the cast with ClassCastException.
        if (Parcelable.class.isAssignableFrom(EALink.class) || Serializable.class.isAssignableFrom(EALink.class)) {
            args.arguments.put("eaLink", (EALink) bundle.get("eaLink"));
        } else {
            throw new UnsupportedOperationException(EALink.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        if (!bundle.containsKey("defaultAction")) {
            throw new IllegalArgumentException("Required argument \"defaultAction\" is missing and does not have an android:defaultValue");
        }
        // defaultAction may be null as well.
        args.arguments.put("defaultAction", bundle.getString("defaultAction"));

        return args;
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
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RecordActionPickerArgs that = (RecordActionPickerArgs) object;
        // Each argument must be present in both maps or in neither, then the values must be equal
        // or both null.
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
        // Unlike the directions classes, no action id is folded in. With all values null the
        // running result goes 31, 961, 29791, 923521 and finally 28629151.
        int result = 1;
        result = 31 * result + (getColumnName() != null ? getColumnName().hashCode() : 0);
        result = 31 * result + (getRecordId() != null ? getRecordId().hashCode() : 0);
        result = 31 * result + (getOrgId() != null ? getOrgId().hashCode() : 0);
        result = 31 * result + (getEaLink() != null ? getEaLink().hashCode() : 0);
        result = 31 * result + (getDefaultAction() != null ? getDefaultAction().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Null values print as the text null.
        return "RecordActionPickerFragmentArgs{" +
                "columnName=" + getColumnName() +
                ", recordId=" + getRecordId() +
                ", orgId=" + getOrgId() +
                ", eaLink=" + getEaLink() +
                ", defaultAction=" + getDefaultAction() +
                "}";
    }
}
