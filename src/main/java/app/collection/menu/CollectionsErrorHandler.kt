/*
 * Handles one emitted value per call. Kind 0 expects an Event wrapping a Throwable, maps it to a
 * message through CollectionErrorMapper, and shows that message on the fragment's view. Any other
 * kind expects a String and returns the view model's search result for it.
 */
package app.collection.menu

import com.salesforce.easdk.impl.ui.collection.view.CollectionsFragment
import event.Event
import com.google.android.material.snackbar.Snackbar

/**
 * Kind 0 shows unhandled error events in a snackbar; any other kind forwards the search text to the view model.
 */
internal class CollectionsErrorHandler(
    private val fragment: CollectionsFragment,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val event = value as Event<*>?
                if (event != null) {
                    val error = event.getContentIfNotHandled() as Throwable?
                    if (error != null) {
                        // If the fragment has no context, the call ends without mapping or showing
                        // anything.
                        val context = fragment.context ?: return Unit
                        val message = CollectionErrorMapper(context).getErrorMessage(error)
                        val view = fragment.view
                        if (view != null && message != null) {
                            // 3: dismissed manually, replaced by the new message
                            fragment.snackbar?.dismiss()
                            // -1 is Snackbar.LENGTH_SHORT. The new snackbar is kept on the
                            // fragment so the next error can dismiss it first.
                            val snackbar = Snackbar.make(view, message, -1)
                            snackbar.show()
                            fragment.snackbar = snackbar
                        }
                        return Unit
                    }
                }
                return Unit
            }
            else -> {
                val query = value as String
                return fragment.viewModel.search(query)
            }
        }
    }
}
