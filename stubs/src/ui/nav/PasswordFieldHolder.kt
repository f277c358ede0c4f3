package ui.nav

import android.widget.EditText

/**
 * Stands in for Material's password-toggle end icon of a text field (its delegate classes are
 * package-private in the served library): the field's [editText], and [refreshState], which
 * shows the icon as checked while the password is visible.
 */
open class PasswordFieldHolder(@JvmField var editText: EditText? = null) {
    var iconChecked: Boolean = false
        private set

    fun refreshState() {
        iconChecked = editText != null && editText?.transformationMethod == null
    }
}
