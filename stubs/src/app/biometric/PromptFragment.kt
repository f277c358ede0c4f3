// Stands in for androidx.biometric's BiometricFragment (androidx.biometric isn't served). No
// biometric prompt runs on this JVM, so showing it reports that the hardware is missing.
package app.biometric

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PromptFragment : Fragment() {
    val handler = Handler(Looper.getMainLooper())

    /** The host activity's model, the one BiometricHelper gave the executor and callback. */
    val viewModel: PromptViewModel
        get() = ViewModelProvider(requireActivity())[PromptViewModel::class.java]

    fun showPrompt() {
        onNoHardware()
    }

    /** Hands ERROR_HW_NOT_PRESENT (12) to the callback on the model's executor. */
    fun onNoHardware() {
        val model = viewModel
        val callback = model.callback ?: return
        model.executor?.execute { callback.onAuthenticationError(12, "No biometric hardware") }
    }
}
