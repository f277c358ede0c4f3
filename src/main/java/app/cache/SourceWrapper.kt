package app.cache

/** The toolbar's drawer arrow, built from the navigation's context. */
typealias SourceWrapper = androidx.appcompat.graphics.drawable.DrawerArrowDrawable
