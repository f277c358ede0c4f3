package app.insets

/** Material's record of a view's padding before any insets were applied (start, top, end, bottom). */
typealias InitialPadding = com.google.android.material.internal.ViewUtils.RelativePadding
