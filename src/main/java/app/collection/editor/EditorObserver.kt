/*
 * Observes two streams for the collection editor, chosen by kind. Kind 0 receives a
 * CollectionCreateStatus and drives navigation and the progress overlay. Any other kind receives
 * error events and shows them in a snackbar. Each branch casts the incoming value to its expected
 * type, so an instance must be registered only on the matching stream.
 */
package app.collection.editor

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.collection.menu.CollectionErrorMapper
import app.collection2.CollectionCreated
import app.collection2.CollectionCreateStatus
import app.collection2.CollectionLoading
import event.Event
import com.google.android.material.snackbar.Snackbar
import app.tcrm.bindings.ActionViewCollectionAssetsDirections
import com.salesforce.easdk.impl.ui.collection.editor.view.CollectionEditorFragment

class EditorObserver(val fragment: CollectionEditorFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val fragment = this.fragment
        when (kind) {
            0 -> {
                val visibleState = value as CollectionCreateStatus
                if (visibleState is CollectionCreated) {
                    // A fragment already being removed skips navigation, and only a new collection
                    // from the Collections Tab entry point gets past the two checks below.
                    if (!fragment.isRemoving) {
                        if (fragment.viewModel.getExistingCollection() != null) {
                            throw UnsupportedOperationException("Edit Collection not implemented yet")
                        }
                        val entryPoint = fragment.viewModel.entryPoint
                        if (entryPoint != "Collections Tab") {
                            throw UnsupportedOperationException("Unknown entry point $entryPoint")
                        }
                        val controller = fragment.findNavController()
                        val directions = ActionViewCollectionAssetsDirections(visibleState.collectionId, "Creation Flow")
                        // setPopUpTo with inclusive false pops the back stack down to the given
                        // destination but keeps that destination, so the assets screen is pushed
                        // on top of it.
                        controller.navigate(directions, NavOptions.Builder().setPopUpTo(2131362061, false).build())
                        val context = fragment.context
                        if (context != null) {
                            // Duration 1 is Toast.LENGTH_LONG; with no attached context the toast
                            // is skipped, but navigation has already happened.
                            Toast.makeText(context, 2131952186, 1).show()
                        }
                    }
                } else if (visibleState == CollectionLoading) {
                    val progressBackdrop = fragment.getBinding2().progressBackdrop
                    progressBackdrop.visibility = 0
                    val progressIndicator = fragment.getBinding2().progressIndicator
                    progressIndicator.visibility = 0
                } else {
                    // Any status other than created or loading hides the overlay again.
                    val progressBackdrop = fragment.getBinding2().progressBackdrop
                    progressBackdrop.visibility = 8
                    val progressIndicator = fragment.getBinding2().progressIndicator
                    progressIndicator.visibility = 8
                }
            }
            else -> {
                val event = value as Event<*>?
                if (event != null) {
                    val error = event.getContentIfNotHandled() as Throwable?
                    if (error != null) {
                        val context = fragment.context
                        if (context != null) {
                            val message = CollectionErrorMapper(context).getErrorMessage(error)
                            // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the message stays
                            // until dismissed; the snackbar is then stored in the fragment's
                            // colorPickerHandle, replacing whatever was held there.
                            val messageSnackbar = Snackbar.make(fragment.getBinding2().contentLayout, message, -2)
                            messageSnackbar.show()
                            fragment.colorPickerHandle = messageSnackbar
                        }
                    }
                }
            }
        }
    }
}
