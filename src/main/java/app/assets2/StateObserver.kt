/*
 * Turns LiveData values into UI feedback on the fragment, with kind choosing how. Kind 0 reads a
 * save state: it toggles the progress backdrop and indicator, and on a SuccessResult it shows a
 * toast and navigates back. Every other kind reads an Event carrying a Throwable, maps it to a
 * message through CollectionErrorMapper and shows it in a snackbar. The fragment's snackbar field
 * holds the last one shown, so a new error replaces the old one.
 */
package app.assets2

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.collection.add.EmptyState
import app.collection.add.PopupDismissListener as SessionState
import app.collection.add.SuccessResult
import app.collection.menu.CollectionErrorMapper
import event.Event
import com.google.android.material.snackbar.Snackbar as MessageSnackbar

public class StateObserver public constructor(
    public val fragment: AddAssetFragment,
    public val kind: Int,
) : Observer<Any?> {
    public override fun onChanged(value: Any?): Unit {
        val fragment: AddAssetFragment = this.fragment
        when (this.kind) {
            0 -> {
                val state: SessionState = value as SessionState
                val progressBackdrop: View = fragment.requireBinding().frameLayout
                val loading = EmptyState.DEFAULT
                // The backdrop and the indicator are shown only while the state equals
                // EmptyState.DEFAULT (the saving state).
                progressBackdrop.setVisibility(if (state == loading) 0 else 8)
                val progressIndicator: View = fragment.requireBinding().progressIndicator
                progressIndicator.setVisibility(if (state == loading) 0 else 8)
                // isRemoving is checked so that no toast or back press fires for a fragment that
                // is already leaving. Toast duration 0 is LENGTH_SHORT.
                if (state is SuccessResult && !fragment.isRemoving()) {
                    Toast.makeText(fragment.getContext(), 2131952531, 0).show()
                    val activity = fragment.getActivity()
                    if (activity != null) {
                        activity.onBackPressed()
                    }
                }
                return
            }
        }
        val event: Event<*>? = value as Event<*>?
        if (event != null) {
            // Only a non-null content from getContentIfNotHandled is shown, so a handled event
            // does not pop a second snackbar.
            val error: Throwable? = event.getContentIfNotHandled() as Throwable?
            if (error != null) {
                val context: Context? = fragment.getContext()
                // Nothing is shown when the context, the view or the mapped message is null.
                if (context != null) {
                    val message: String? = CollectionErrorMapper(context).getErrorMessage(error)
                    val view: View? = fragment.getView()
                    if (view != null && message != null) {
                        // The previous snackbar is dismissed first, so this observer keeps at most
                        // one on screen.
                        val shown = fragment.snackbar
                        if (shown != null) {
                            shown.dismiss()
                        }
                        // A duration of -1 is Snackbar.LENGTH_SHORT.
                        val snackbar: MessageSnackbar = MessageSnackbar.make(view, message, -1)
                        snackbar.show()
                        fragment.snackbar = snackbar
                    }
                }
            }
        }
    }
}
