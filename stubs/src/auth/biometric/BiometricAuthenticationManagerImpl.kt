// Stands in for the maker's SDK's biometric sign-in manager implementation (the SDK isn't served):
// the biometric manager stand-in that the SDK manager hands out.
package auth.biometric

typealias BiometricAuthenticationManagerImpl = app.biometric.BiometricAuthManager
