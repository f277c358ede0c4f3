/*
 * Adds nothing to NavigationDelegateBase; it gives that delegate type a name in this package.
 */
package app.navigation;

import navbar.NavigationDelegateBase;

public interface NavigationBarDelegate extends NavigationDelegateBase {}
