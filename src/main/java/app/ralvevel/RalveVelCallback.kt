/*
 * Acts as one function object reacting to values pushed to RalveVelFragment, with type choosing
 * how obj is read. 0 applies a picked folder. 1 follows the save state. 2 shows an error toast.
 * Any other type sets whether the share menu item is visible, hiding it when the Boolean is null.
 */
package app.ralvevel

import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.salesforce.easdk.impl.data.home.HomeFolder
import com.salesforce.easdk.impl.ui.lens.save.view.RalveVelFragment
import kotlin.NoWhenBranchMatchedException
import app.asset.ui.ErrorMessageContext
import event.Event
import savestate.SaveIdle
import savestate.SaveInProgress
import savestate.SaveState
import savestate.SaveSuccess
import sdk.bootstrap.AnalyticsSdk

class RalveVelCallback(val fragment: RalveVelFragment, val type: Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (type) {

            0 -> {
                obj as HomeFolder
                // The folder goes to the view model first, then the sheet is hidden. A null
                // bottomSheetBehavior leaves the sheet as it is.
                fragment.viewModel.selectFolder(obj)
                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
            1 -> {
                obj as SaveState
                when (obj) {
                    is SaveSuccess -> {
                        // The lens name is read from the view model at the moment of success and
                        // formatted into the toast text, after which the fragment dismisses
                        // itself.
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(
                                2131952414,
                                fragment.viewModel.lensName.value
                            ),
                            Toast.LENGTH_LONG
                        )
                            .show()
                        fragment.dismiss()
                    }
                    is SaveInProgress -> {
                        // The in-progress and idle branches are exact opposites: the backdrop and
                        // indicator show while the app picker is gone, and the reverse applies.
                        fragment.binding.progressBackdrop.visibility = View.VISIBLE
                        fragment.binding.progressIndicator.visibility = View.VISIBLE
                        fragment.binding.appPicker.visibility = View.GONE
                    }
                    SaveIdle -> {
                        fragment.binding.progressBackdrop.visibility = View.GONE
                        fragment.binding.progressIndicator.visibility = View.GONE
                        fragment.binding.appPicker.visibility = View.VISIBLE
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                // The content is cast as a Throwable or null; when it is null, nothing is shown.
                obj as Event<*>?

                (obj?.getContentIfNotHandled() as Throwable?)?.let {
                    // A fragment with no context skips the toast and returns early.
                    val context = fragment.context ?: return
                    Toast.makeText(context, ErrorMessageContext(context, !AnalyticsSdk.isDebuggable).getErrorMessage(it), Toast.LENGTH_LONG).show()
                }

            }
            else -> fragment.binding.toolbar.menu.findItem(com.salesforce.easdk.impl.R.id.share_url).isVisible = obj as Boolean? ?: false
        }
    }
}
