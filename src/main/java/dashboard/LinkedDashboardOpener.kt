package dashboard

import A3.FilterPresenterBase
import android.content.Context

/**
 * Counts a closed dashboard or lens toward the feedback prompt's "dashboardLensClosed" success
 * condition; once the count reaches the condition's threshold the prompt becomes pending
 * ("SuccessConditionPending") and the count starts over.
 */
object LinkedDashboardOpener {
    private const val CONDITION = "dashboardLensClosed"

    @JvmStatic
    fun open(context: Context) {
        if (!FilterPresenterBase.getSuccessConditions(context).contains(CONDITION)) return
        val prefs = context.getSharedPreferences("SuccessConditions", Context.MODE_PRIVATE)
        val count = prefs.getInt(FilterPresenterBase.countKey(CONDITION), 0) + 1
        val editor = prefs.edit()
        if (count >= prefs.getInt(FilterPresenterBase.thresholdKey(CONDITION), Int.MAX_VALUE)) {
            editor.putInt(FilterPresenterBase.countKey(CONDITION), 0)
            editor.putBoolean("SuccessConditionPending", true)
        } else {
            editor.putInt(FilterPresenterBase.countKey(CONDITION), count)
        }
        editor.apply()
    }
}
