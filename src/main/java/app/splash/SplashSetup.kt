/*
 * Installs SplashHierarchyListener on the decor view in onSetup, and the listener calls
 * captureInsets back once a splash view appears.
 */
package app.splash

import android.graphics.Rect
import android.util.TypedValue
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import app.activity.BackPressActivity
import app.common.ActivityDelegate

internal class SplashSetup(activity: BackPressActivity) :
  ActivityDelegate(activity) {

  private val hierarchyListener = SplashHierarchyListener(this, activity)

  override fun onSetup() {
    val activity = this.activity as BackPressActivity
    syncTheme(activity.theme, TypedValue())

    (activity.window.decorView as ViewGroup)
        .setOnHierarchyChangeListener(hierarchyListener)
  }

  // Checks whether the splash view's root consumed the system window insets; the result is not kept.
  fun captureInsets(child: SplashScreenView) {
    val insets = WindowInsets.Builder().build()
    // Starts spanning the full Int range, and computeSystemWindowInsets overwrites it with the
    // local insets before isEmpty is tested.
    val systemBars = Rect(
      Int.MIN_VALUE,
      Int.MIN_VALUE,
      Int.MAX_VALUE,
      Int.MAX_VALUE)
    // True unless the call returned the same insets object and also left an empty rect.
    val hasRemainingInsets =
      !(insets === child.rootView.computeSystemWindowInsets(insets, systemBars) && systemBars.isEmpty)
  }
}
