// Stands in for androidx.biometric's BiometricPrompt.AuthenticationCallback, which no served
// library holds (androidx.biometric isn't served): the result side of BiometricHelper's prompt.
package app.auth

abstract class AuthCallback {
    open fun onAuthenticationError(errorCode: Int, errString: CharSequence) {}
}
