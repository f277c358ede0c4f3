/*
 * Forwards theme colour lookups to AppCompat's ThemeUtils as static calls, and exposes its own
 * copies of the view state sets used to build colour state lists.
 */
package widget

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.widget.ThemeUtils

/**
 * Theme colour lookups of AppCompat's ThemeUtils, with the view state sets that its own copies
 * keep package-private.
 */
object ThemeColors {
    /**
     * A negative attribute matches when that state is absent, so this set matches a disabled view.
     */
    @JvmField val DISABLED_STATE_SET = intArrayOf(-android.R.attr.state_enabled)
    @JvmField val FOCUSED_STATE_SET = intArrayOf(android.R.attr.state_focused)
    @JvmField val PRESSED_STATE_SET = intArrayOf(android.R.attr.state_pressed)
    @JvmField val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    /**
     * An empty set matches every state, so it goes last in a ColorStateList as the fallback.
     */
    @JvmField val EMPTY_STATE_SET = IntArray(0)

    @JvmStatic
    fun getThemeAttrColor(context: Context, attr: Int): Int = ThemeUtils.getThemeAttrColor(context, attr)

    @JvmStatic
    fun getDisabledThemeAttrColor(context: Context, attr: Int): Int = ThemeUtils.getDisabledThemeAttrColor(context, attr)

    @JvmStatic
    fun getThemeAttrColorStateList(context: Context, attr: Int): ColorStateList? =
        ThemeUtils.getThemeAttrColorStateList(context, attr)
}
