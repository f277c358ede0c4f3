package app.eula

import app.biometric.BiometricAuthManager
import app.server.LoginServerManager
import com.salesforce.androidsdk.app.SalesforceSDKManager
import java.util.regex.Pattern

// The members of the SDK manager that the sign-in web view client reads, on the sign-in stand-in.

/** The biometric sign-in manager of the app. */
internal val SalesforceSDKManager.biometricAuthenticationManager: BiometricAuthManager
    get() = BiometricAuthManager(appContext)

/** The pattern that tells a custom domain in a sign-in URL; none is set here. */
internal val SalesforceSDKManager.customDomainInferencePattern: Pattern?
    get() = null

/** The login servers the user can sign in at. */
internal val SalesforceSDKManager.loginServerManager: LoginServerManager
    get() = LoginServerManager.instance
