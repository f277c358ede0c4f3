package app.tabs

import android.view.View
import android.widget.ImageView
import databinding.TabItemBinding

/** The tab's more arrow (the row's icon image). */
val TabItemBinding.moreArrow: ImageView get() = iconImage

/** The tab's border (the row's divider). */
val TabItemBinding.tabBorder: View get() = divider

/** The tab's title: its page's label. */
val pages.PageConfig.title: String get() = label
