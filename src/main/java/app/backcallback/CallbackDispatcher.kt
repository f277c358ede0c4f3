/*
 * Sends a back gesture to the handler that kind selects, casting target to the type that kind
 * needs. Kinds 0 to 3 call a method on target directly. Any other kind treats target as
 * ServerPickerActivity and starts an authentication configuration fetch through the SDK manager. A
 * target that does not match its kind throws ClassCastException only when back is invoked.
 */
package app.backcallback

import android.window.OnBackInvokedCallback
import app.action.ActionDispatcher
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.ui.LoginActivity
import com.salesforce.androidsdk.ui.ServerPickerActivity
import shape.ErrorMessageFormatter

// kind selects how target handles the back gesture.
class CallbackDispatcher(private val target: Any, private val kind: Int) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (kind) {
            0 -> (target as BackHandler).handleBack()
            1 -> (target as ErrorMessageFormatter).handleBackInvoked()
            2 -> (target as Runnable).run()
            3 -> (target as LoginActivity).z()
            else -> {
                val activity = target as ServerPickerActivity
                val manager = SalesforceSDKManager.getInstance()
                manager.fetchAuthenticationConfiguration(ActionDispatcher(activity, 29))
            }
        }
    }

}
