package model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.salesforce.easdk.R

/**
 * What an empty or error state shows: an optional title and subtitle, an icon (0 for none) and
 * the background colour.
 */
data class ErrorStateModel(
    val title: String? = null,
    @DrawableRes val iconRes: Int = 0,
    val subtitle: String? = null,
    @ColorRes val colorRes: Int = R.color.background_secondary
) {
    /** The form the decompiled callers use: title, icon, a mask of defaulted fields, subtitle. */
    constructor(title: String?, @DrawableRes iconRes: Int, defaults: Int, subtitle: String?) :
        this(title, iconRes, subtitle)
}
