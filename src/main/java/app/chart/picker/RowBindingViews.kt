package app.chart.picker

import app.ui.binding.FilterSpinnerBindingBase
import app.ui.binding.TextBindingBase
import app.ui.binding.TextRowBindingBase

/** The report filter row's header (slot 1, list_item_report_filter_text_view), under the name the adapter reads it by. */
internal val TextRowBindingBase.externalFilterTitle
    get() = titleText

/** The report filter row's lock icon (list_item_report_filter_image_view). */
internal val TextRowBindingBase.lockIcon
    get() = iconImage

/** The report summary row's icon (icon_image): the too-much-data marker. */
internal val TextBindingBase.reportTooMuchDataIcon
    get() = iconImage

/** The filter screen's operator pager, under the name the spinner listener turns it by. */
internal val FilterSpinnerBindingBase.viewPager
    get() = pager
