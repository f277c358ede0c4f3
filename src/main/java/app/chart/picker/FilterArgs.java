/*
 * Holds an OA report's navigation arguments in one map, filled from a Bundle or copied from a
 * given map, and read through typed getters. fromBundle checks reportId first; entryPoint and
 * linkedFilters are stored as found, so an absent key stores null.
 */
package app.chart.picker;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;
import java.util.Map;

/**
 * Navigation arguments of an OA report, stored by key in `arguments`: reportId (required),
 * entryPoint and linkedFilters (a JSON string, or null).
 */
public final class FilterArgs implements NavArgs {

    public final HashMap<String, Object> arguments = new HashMap<>();

    public FilterArgs() {
    }

    /**
     * Copies entries without checks, so getReportId can return null, or throw ClassCastException
     * when the stored value is not a String.
     */
    public FilterArgs(Map<String, ?> map) {
        this.arguments.putAll(map);
    }

    @NonNull
    public static FilterArgs fromBundle(@NonNull Bundle bundle) {
        FilterArgs args = new FilterArgs();
        bundle.setClassLoader(FilterArgs.class.getClassLoader());
        // A key present with a null value passes this check and fails the next; both cases throw
        // IllegalArgumentException.
        if (!bundle.containsKey("reportId")) {
            throw new IllegalArgumentException("Required argument \"reportId\" is missing and does not have an android:defaultValue");
        }
        String reportId = bundle.getString("reportId");
        if (reportId == null) {
            throw new IllegalArgumentException("Argument \"reportId\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("reportId", reportId);
        args.arguments.put("entryPoint", bundle.getString("entryPoint"));
        args.arguments.put("linkedFilters", bundle.getString("linkedFilters"));
        return args;
    }

    @NonNull
    public String getReportId() {
        return (String) arguments.get("reportId");
    }

    @Nullable
    public String getEntryPoint() {
        return (String) arguments.get("entryPoint");
    }

    @Nullable
    public String getLinkedFilters() {
        return (String) arguments.get("linkedFilters");
    }

    /** The report view models read the linked filters under this name. */
    @Nullable
    public String getLinkFilters() {
        return getLinkedFilters();
    }
}
