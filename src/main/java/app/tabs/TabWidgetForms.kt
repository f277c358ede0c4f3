package app.tabs

import android.view.ViewGroup
import app.ui.binding.DashboardBinding2
import navigation.NavigationOverflowView

/** The view the tabs' overflow menu is shown over: the dashboard screen's coordinator. */
val DashboardBinding2.overflowContainer: ViewGroup get() = coordinator

/** Takes the overflow menu off the screen. */
fun NavigationOverflowView.removeFrom(container: ViewGroup) = container.removeView(this)
