/*
 * Copies an observed string into an EditText only when it differs from the shown text, so an
 * unchanged value does not reset the cursor or fire text watchers; both type branches behave
 * alike.
 */
package app.ralvevel

import android.widget.EditText

class TextSyncCallback(val text: EditText, val type: Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        obj as String?
        when (type) {
            0 -> if (text.text?.toString() != obj) text.setText(obj)
            else -> {
                if (text.text?.toString() != obj) text.setText(obj)
            }
        }
    }
}
