package app.onboarding

import android.content.Context
import android.widget.TextView
import app.featureflags.PrefsWrapper
import app.widget.AnchoredPopup
import com.salesforce.easdk.R
import dashboard.widget.TextWidgetView

/**
 * The dashboard's onboarding state, kept in the private "on_boarding" preferences ([prefs]); the
 * user's settings ([userSettings]) are kept with it. The one tip it shows itself is the first cut
 * short text widget's: a popup under the tile saying that a tap shows the whole text, shown once.
 */
class OnBoardingPrefs(val prefs: PrefsWrapper, val userSettings: Any?) {

    /** Shows the truncated-text tip on [pageView] unless it was shown before or nothing is cut short. */
    fun showIfNeeded(context: Context, pageView: TextWidgetView, width: Int) {
        if (prefs.sp.getBoolean(TRUNCATED_TEXT_SHOWN, false) || !pageView.isTruncated()) return
        val tip = TextView(context).apply {
            setText(R.string.onboarding_truncated_text)
            if (width > 0) maxWidth = width
        }
        AnchoredPopup(pageView.rootView.height, 0, pageView, 0xFFFFFF).show(context, tip, pageView)
        prefs.sp.edit().putBoolean(TRUNCATED_TEXT_SHOWN, true).apply()
    }

    fun showOnBoarding(context: Context, pageView: TextWidgetView, width: Int) = showIfNeeded(context, pageView, width)

    companion object {
        const val TRUNCATED_TEXT_SHOWN = "truncatedTextOnboardShown"
    }
}
