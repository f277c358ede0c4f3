/*
 * Waits for a SplashScreenView to be added under the activity's decor view and passes it to
 * SplashSetup.captureInsets. It then unregisters itself, so later additions are ignored, and
 * removals do nothing.
 */
package app.splash

import android.view.View
import android.view.ViewGroup
import android.window.SplashScreenView
import app.activity.BackPressActivity

internal class SplashHierarchyListener(
  private val setup: SplashSetup,
  private val activity: BackPressActivity,
  ) : ViewGroup.OnHierarchyChangeListener {

  override fun onChildViewRemoved(parent: View?, child: View?) {
  }

  override fun onChildViewAdded(parent: View?, child: View?) {
    if (child is SplashScreenView) {
      setup.captureInsets(child)
      (activity.window.decorView as ViewGroup)
          .setOnHierarchyChangeListener(null)
    }
  }
}
