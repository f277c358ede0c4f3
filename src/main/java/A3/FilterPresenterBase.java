package A3;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;

/**
 * The feedback prompt's success conditions, kept in the "SuccessConditions" preferences: the set
 * of condition names, and for each a threshold and a count.
 */
public final class FilterPresenterBase {

    private FilterPresenterBase() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("SuccessConditions", Context.MODE_PRIVATE);
    }

    /** Forgets every condition, its threshold and count, and any pending prompt. */
    public static void resetSuccessConditions(Context context) {
        preferences(context).edit().clear().apply();
    }

    public static Set<String> getSuccessConditions(Context context) {
        return preferences(context).getStringSet("SuccessConditionsSet", Collections.emptySet());
    }

    public static String thresholdKey(String condition) {
        return condition + "_threshold";
    }

    public static String countKey(String condition) {
        return condition + "_count";
    }
}
