package androidx.viewpager2.widget

/** Moves [pager] to [item], smoothly (the pager keeps this package-private). */
fun setCurrentItemInternal(pager: ViewPager2, item: Int) = pager.setCurrentItemInternal(item, true)
