/*
 * Supplies navigation objects for the main activity on demand. The kind fixed at construction
 * decides which object invoke returns, and each call to invoke builds or looks up that object
 * again.
 */
package ui.nav

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import com.salesforce.wave.ui.home.MainActivity

// Creates, by kind, the nav controller, the nav header view or the app bar configuration.
class NavigationLazyFactory(activity: MainActivity, i: Int) : () -> Any {
    val activity: MainActivity = activity
    val kind: Int = i


    override operator fun invoke(): Any {
        when (kind) {
            // Kind 0 returns the nav host fragment's controller; the cast fails if that fragment
            // is missing or of another type.
            0 -> {
                return (activity
                    .supportFragmentManager
                    .findFragmentById(2131362312) as NavHostFragment).navController
            }
            1 -> {
                return AvatarView(activity)
            }
            else -> {
                // Any kind other than 0 or 1 yields this configuration: three top-level
                // destinations, the drawer as the openable layout, and a fallback up listener that
                // always reports up navigation as not handled.
                return AppBarConfiguration.Builder(setOf(2131362054, 2131362056, 2131362061))
                    .setOpenableLayout(activity.binding.drawer)
                    .setFallbackOnNavigateUpListener(
                        NavigateUpListenerAdapter(FalseSupplier.instance)
                    ).build()
            }
        }
    }
}
