package com.google.android.material.appbar

import androidx.core.view.WindowInsetsCompat

// The collapsing toolbar keeps the insets it last applied package-private: these hand them on.

/** The insets [layout] last applied, or null. */
fun lastInsetsOf(layout: CollapsingToolbarLayout): WindowInsetsCompat? = layout.lastInsets

/** Keeps [insets] as the ones [layout] applies. */
fun setLastInsets(layout: CollapsingToolbarLayout, insets: WindowInsetsCompat?) {
    layout.lastInsets = insets
}
