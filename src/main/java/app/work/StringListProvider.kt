package app.work

import android.annotation.SuppressLint
import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import app.scripting.JsValue

/**
 * An options menu shown as a popup at a view: subclasses fill the menu and handle the picked item
 * by id (under either name of each). The companion reads the selected values of a global filter
 * as strings.
 */
abstract class StringListProvider {

    /** Fills the menu; subclasses override this or populateMenu. */
    @SuppressLint("RestrictedApi")
    open fun onCreateMenu(context: Context, menu: Menu) = populateMenu(context, menu as MenuBuilder)

    open fun populateMenu(context: Context, menu: MenuBuilder) {}

    /** Handles the picked item; subclasses override this or handleAction. */
    open fun onMenuItemSelected(id: Int): Boolean = handleAction(id)

    open fun handleAction(actionId: Int): Boolean = false

    /** Builds the menu and its popup anchored at anchor; showing it is left to the caller. */
    @SuppressLint("RestrictedApi")
    fun createMenu(anchor: View): OptionsPopup {
        val context = anchor.context
        val menu = MenuBuilder(context)
        onCreateMenu(context, menu)
        menu.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean =
                this@StringListProvider.onMenuItemSelected(item.itemId)

            override fun onMenuModeChange(menu: MenuBuilder) {}
        })
        return OptionsPopup(menu, MenuPopupHelper(context, menu, anchor))
    }

    fun createPopup(anchor: View): OptionsPopup = createMenu(anchor)

    class OptionsPopup(@JvmField val menu: MenuBuilder, @JvmField val popupHelper: MenuPopupHelper)

    companion object {
        /**
         * The filter's selected values in order; a JS null reads as "" when nullAsEmpty is set,
         * and as "null" otherwise.
         */
        @JvmStatic
        fun loadValues(filter: JsValue, nullAsEmpty: Boolean): List<String> =
            filter.callMethod("getFilterValues").asList().map { it?.toString() ?: if (nullAsEmpty) "" else "null" }

        @JvmStatic
        fun parseValues(filter: JsValue, nullAsEmpty: Boolean): List<String> = loadValues(filter, nullAsEmpty)
    }
}
