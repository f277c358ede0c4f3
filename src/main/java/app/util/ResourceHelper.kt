package app.util

import androidx.annotation.StringRes
import sdk.bootstrap.AnalyticsSdk

/** Resources read through the application's context, for code that holds no context of its own. */
object ResourceHelper {
    @JvmStatic
    fun getString(@StringRes resId: Int): String = AnalyticsSdk.getContext().getString(resId)
}
