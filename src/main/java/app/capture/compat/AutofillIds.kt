package app.capture.compat

import android.view.View
import android.view.autofill.AutofillId

/** Autofill ids of views. */
object AutofillIds {
    /** The view's own autofill id, or null without a view. */
    @JvmStatic
    fun of(view: View?): AutofillId? = view?.autofillId
}
