/*
 * PickerCallback is a function object whose type picks what an incoming value means: an error
 * event, a loading flag, the loaded action list, a tapped link or a tapped action. Null values for
 * error, loading and list are ignored. Any type other than the first four is treated as an action.
 */
package app.nav

import android.view.View
import event.Event
import com.salesforce.easdk.impl.data.recordaction.EALink
import com.salesforce.easdk.impl.data.recordaction.RecordAction
import com.salesforce.easdk.impl.ui.recordaction.RecordActionPickerFragment
import sdk.bootstrap.AnalyticsSdk

/**
 * TYPE_* select the PickerAdapter mode; PARAM_* select the PickerCallback behavior.
 */
const val TYPE_ACTION = 0

const val TYPE_FILTER = 1

const val PARAM_EVENT = 0

const val PARAM_LOADING = 1

const val PARAM_LIST = 2

const val PARAM_LINK = 3

const val PARAM_ACTION = 4

/** Handles the picker's callbacks; [type] selects which one. */
internal class PickerCallback(val fragment: RecordActionPickerFragment,
                     val type: Int) :
    (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            PARAM_EVENT -> error(value as Event<*>?)
            PARAM_LOADING -> loading(value as Boolean?)
            PARAM_LIST -> list(value as List<*>?)
            // The link is handed to the fragment's LinkHandlerFragment handling, which also
            // dismisses the host.
            PARAM_LINK -> fragment.handleLink(value as EALink)
            else -> action(value as RecordAction)
        }
    }

    private fun loading(isLoading: Boolean?) {
        if (isLoading == null) {
            return
        }
        // control visibility based on whether loading is in progress
        fragment.binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        fragment.binding.picker.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    private fun error(event: Event<*>?) {
        if (event == null) {
            return
        }
        fragment.showError()
        // and clean up
        fragment.dismissParentPicker()
    }

    private fun list(items: List<*>?) {
        if (items == null) {
            return
        }
        // launch the default action directly if one matches, otherwise show the list
        val default = fragment.args.defaultAction
        // "openActionsMenu" always shows the list. Any other default launches the first action
        // whose apiName contains it, so a default of "Edit" matches "Account.Edit". With no match,
        // the list is shown.
        if (default != null && default != "openActionsMenu") {
            val action = items.find { (it as RecordAction).apiName.contains(default) } as RecordAction?
            if (action != null) {
                action(action)
                return;
            }

            // no match so show the list
        }

        // The link and action callbacks share this fragment, so taps route back through invoke.
        val adapter = PickerAdapter(items as List<RecordAction>,
            fragment.args,
            PickerCallback(fragment, PARAM_LINK),
            PickerCallback(fragment, PARAM_ACTION))
        fragment.binding.list.adapter = adapter
    }

    private fun action(action: RecordAction) {
        AnalyticsSdk.appSession.shareChecker.let {
            it.checkAction(
                fragment.args.recordId,
                fragment.args.orgId,
                action.apiName,
                action.targetObject
            )
        }
        // After the share check, the picker is dismissed; nothing else is launched here.
        fragment.dismissParentPicker()
    }
}
