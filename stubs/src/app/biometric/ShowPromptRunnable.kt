// Stands in for androidx.biometric's delayed show-prompt runnable (androidx.biometric isn't served).
package app.biometric

class ShowPromptRunnable(private val fragment: PromptFragment) : Runnable {
    override fun run() = fragment.showPrompt()
}
