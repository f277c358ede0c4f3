package com.google.android.material.internal

/** Whether [view]'s item can be checked (the view keeps it package-private). */
fun isCheckable(view: NavigationMenuItemView): Boolean = view.checkable
