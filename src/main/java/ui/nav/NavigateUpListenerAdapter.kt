/*
 * Adapts a FalseSupplier into the fallback up listener, so onNavigateUp returns false.
 */
package ui.nav

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpListenerAdapter(function: FalseSupplier) : AppBarConfiguration.OnNavigateUpListener {
    val function = function

    override fun onNavigateUp(): Boolean {
        return function.invoke() as Boolean
    }
}
