// Stands in for androidx.biometric's BiometricPrompt.PromptInfo (androidx.biometric isn't served).
package app.biometric

class PromptInfo(val allowedAuthenticators: Int = 0)
