// Stands in for androidx.biometric's BiometricViewModel (androidx.biometric isn't served): the
// prompt's state, shared by the activity that starts the prompt and its PromptFragment.
package app.biometric

import androidx.lifecycle.ViewModel
import app.auth.AuthCallback
import java.util.concurrent.Executor

class PromptViewModel : ViewModel() {
    var executor: Executor? = null
    var callback: AuthCallback? = null
    var promptInfo: PromptInfo? = null
    var cryptoObject: Any? = null
    var noBiometricHardware: Boolean = false
    var delayShow: Boolean = false
}
