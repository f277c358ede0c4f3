package app.assets

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import app.callbacks.declaredField

// SearchView's own members (appcompat keeps them private or package-private) under the names that
// SearchTextWatcher's SearchView branch calls.

private fun SearchView.setField(name: String, value: Any?) =
    SearchView::class.java.getDeclaredField(name).apply { isAccessible = true }.set(this, value)

private fun SearchView.call(name: String, vararg args: Boolean) {
    val types = args.map { Boolean::class.javaPrimitiveType }.toTypedArray()
    SearchView::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }.invoke(this, *args.toTypedArray())
}

/** The query as the user typed it. */
internal var SearchView.m0: CharSequence?
    get() = declaredField(SearchView::class.java, "mUserQuery")
    set(value) = setField("mUserQuery", value)

/** The query's text field. */
internal val SearchView.A: EditText get() = declaredField(SearchView::class.java, "mSearchSrcTextView")

internal fun SearchView.x(hasText: Boolean) = call("updateSubmitButton", hasText)

internal val SearchView.k0: Boolean get() = declaredField(SearchView::class.java, "mVoiceButtonEnabled")

internal val SearchView.d0: Boolean get() = declaredField(SearchView::class.java, "mIconified")

internal val SearchView.F: View get() = declaredField(SearchView::class.java, "mGoButton")

internal val SearchView.H: View get() = declaredField(SearchView::class.java, "mVoiceButton")

internal fun SearchView.t() = call("updateCloseButton")

internal fun SearchView.w() = call("updateSubmitArea")

internal val SearchView.V: SearchView.OnQueryTextListener? get() = declaredField(SearchView::class.java, "mOnQueryChangeListener")

/** The listener's text change (called once V is known to be set). */
internal fun SearchView.OnQueryTextListener?.i(newText: String) = this!!.onQueryTextChange(newText)

/** The text last handed to the listener. */
internal var SearchView.l0: CharSequence?
    get() = declaredField(SearchView::class.java, "mOldQueryText")
    set(value) = setField("mOldQueryText", value)
