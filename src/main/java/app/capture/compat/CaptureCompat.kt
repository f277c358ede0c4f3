package app.capture.compat

import android.view.autofill.AutofillId
import androidx.compose.ui.contentcapture.ContentCaptureSessionWrapper

/** Content-capture session calls in the form DashboardTask makes them. */
object CaptureCompat {
    /** The id of virtual child virtualId under the session's view (the wrapper knows its view's id). */
    @JvmStatic
    fun newAutofillId(session: ContentCaptureSessionWrapper, parentId: AutofillId?, virtualId: Int): AutofillId? =
        session.newAutofillId(virtualId.toLong())

    /** Tells the session that the child's text changed. */
    @JvmStatic
    fun notifyValueChanged(session: ContentCaptureSessionWrapper, id: AutofillId, text: String) =
        session.notifyViewTextChanged(id, text)
}
