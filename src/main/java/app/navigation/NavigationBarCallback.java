/*
 * Adds nothing to NavigationListener; it gives that listener type a name in this package.
 */
package app.navigation;

import navbar.NavigationListener;

public interface NavigationBarCallback extends NavigationListener {}
