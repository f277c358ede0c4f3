/*
 * Reacts to observed values for a collection-selection fragment and branches on the type fixed at
 * construction. Type 0 treats the value as a ViewState that drives the progress overlay and the
 * done button, and dismisses the fragment on success. Any other type treats the value as an event
 * carrying an error, which is shown as a long toast.
 */
package selectcollection

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.collection.menu.CollectionErrorMapper
import event.Event
import com.salesforce.easdk.impl.ui.collection.selection.view.SelectCollectionFragment
import widget.state.IdleState
import widget.state.SyncSuccess
import widget.state.ViewState

class SelectCollectionObserver(
    val fragment: SelectCollectionFragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                // Only SECONDARY_INSTANCE shows the backdrop and indicator. The button is enabled
                // only for INSTANCE, so every other state, including SyncSuccess, disables it.
                val viewState = it as ViewState
                fragment.binding.progressBackdrop.visibility =
                    if (viewState == IdleState.SECONDARY_INSTANCE) View.VISIBLE else View.GONE
                fragment.binding.progressIndicator.visibility =
                    if (viewState != IdleState.SECONDARY_INSTANCE) View.INVISIBLE else View.VISIBLE
                fragment.binding.doneButton.isEnabled = viewState == IdleState.INSTANCE
                // The isRemoving check keeps a success state that arrives again from toasting and
                // dismissing a fragment that is already being removed.
                if (viewState is SyncSuccess &&
                    !fragment.isRemoving
                ) {
                    Toast.makeText(fragment.context, 2131952531, Toast.LENGTH_SHORT)
                        .show()
                    fragment.dismiss()
                }
            }
            else -> {
                val errorEvent = it as Event<*>?
                if(errorEvent != null){
                    val error = errorEvent.getContentIfNotHandled() as Throwable?
                    val context = fragment.context
                    // When the event has no unhandled content, or the fragment is detached and its
                    // context is null, no toast is shown.
                    if(error != null && context != null){
                        Toast.makeText(
                            context,
                            CollectionErrorMapper(context).getErrorMessage(error),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

}
