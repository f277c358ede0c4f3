package com.salesforce.easdk.impl.ui.date

import app.datefilter.FilterMode

/**
 * The selector's pages under the names its range reading uses. Custom is the presets page (its
 * range is cleared, absolute or relative, as the preset is); Fiscal is the absolute page, the only
 * one with an operator; SingleDate is the relative page.
 */
internal object DateFilterMode {
    val Custom = FilterMode.PRESET
    val Fiscal = FilterMode.ABSOLUTE
    val SingleDate = FilterMode.RELATIVE
}
