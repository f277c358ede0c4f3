package ui.nav

import android.widget.EditText

/**
 * Stands in for Material's clear-text end icon of a text field (its delegate classes are
 * package-private in the served library): the field's [editText], and [refreshState], which shows
 * the icon only while the field holds text.
 */
open class SearchFieldHolder(@JvmField var editText: EditText? = null) {
    var iconVisible: Boolean = false
        private set

    fun refreshState() {
        iconVisible = !editText?.text.isNullOrEmpty()
    }
}
