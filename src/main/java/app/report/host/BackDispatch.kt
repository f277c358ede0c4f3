package app.report.host

import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AppCompatActivity

// The host activity's back handling, in the forms the report host calls: while the SDK is not set
// up (AnalyticsSdk.setupPending still true), the screen backs out at once, as BaseStateFragment does.

internal fun AppCompatActivity.getBackDispatcher(): OnBackPressedDispatcher = onBackPressedDispatcher

internal fun OnBackPressedDispatcher.dispatchBack() = onBackPressed()
