package ui

import android.widget.EditText

/** Helper bound to one [EditText]. */
class EditTextHelper(val editText: EditText)
