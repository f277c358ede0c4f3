/*
 * Rebuilds the three id picker arguments from a navigation Bundle. fromBundle requires all three
 * keys, rejects a null columnName or fieldValue, and lets defaultAction be null. The values go
 * into a map read by the getters, and equals, hashCode and toString work on the same three values.
 * The key names are the ones ActionToIdPickerDirections.getArguments writes.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class RecordIdPickerArgs implements NavArgs {

    public final HashMap arguments = new HashMap();

    /**
     * Leaves the map empty. Only fromBundle fills it, so the getters of an instance built this way
     * return null.
     */
    public RecordIdPickerArgs() {
    }

    @SuppressWarnings("unchecked")
    public static RecordIdPickerArgs fromBundle(Bundle bundle) {
        RecordIdPickerArgs args = new RecordIdPickerArgs();
        // Gives the Bundle the app's class loader before any value is read.
        bundle.setClassLoader(RecordIdPickerArgs.class.getClassLoader());

        if (!bundle.containsKey("columnName")) {
            throw new IllegalArgumentException("Required argument \"columnName\" is missing and does not have an android:defaultValue");
        }
        String columnName = bundle.getString("columnName");
        if (columnName == null) {
            throw new IllegalArgumentException("Argument \"columnName\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("columnName", columnName);

        if (!bundle.containsKey("fieldValue")) {
            throw new IllegalArgumentException("Required argument \"fieldValue\" is missing and does not have an android:defaultValue");
        }
        // fieldValue is required and non-null here, just like columnName. getString yields null
        // also for a non-String value, which is rejected the same way.
        String fieldValue = bundle.getString("fieldValue");
        if (fieldValue == null) {
            throw new IllegalArgumentException("Argument \"fieldValue\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("fieldValue", fieldValue);

        if (!bundle.containsKey("defaultAction")) {
            throw new IllegalArgumentException("Required argument \"defaultAction\" is missing and does not have an android:defaultValue");
        }
        // Only the key is required; a null defaultAction is stored as is.
        args.arguments.put("defaultAction", bundle.getString("defaultAction"));

        return args;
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
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RecordIdPickerArgs that = (RecordIdPickerArgs) object;
        // Two-step test per argument: key presence must match, then the values must be equal or
        // both null.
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
        // No action id is folded in. With all values null, as on an empty instance, the running
        // result goes 31, 961, then 29791.
        int result = 1;
        result = 31 * result + (getColumnName() != null ? getColumnName().hashCode() : 0);
        result = 31 * result + (getFieldValue() != null ? getFieldValue().hashCode() : 0);
        result = 31 * result + (getDefaultAction() != null ? getDefaultAction().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RecordIdPickerFragmentArgs{" +
                "columnName=" + getColumnName() +
                ", fieldValue=" + getFieldValue() +
                ", defaultAction=" + getDefaultAction() +
                "}";
    }
}
