package app.notification

import app.lock.UniqueIdentifierGenerator

/**
 * Settings related to Mobile Push Notifications.
 */
object NotificationSettings {

    // Registration behavior used by this app version.
    val registrationMode = ReRegistrationMode.ReRegistrationOnAppForeground

    // The app install key with every non-alphanumeric character removed.
    private fun getNormalizedAppInstallKey(): String {
        val rawAppInstallKey: String = UniqueIdentifierGenerator.getUniqueId("PushNotificationKey")
        // Strips everything outside ASCII letters and digits, so "ab-12_c" becomes "ab12c".
        return rawAppInstallKey.replace(Regex("[^A-Za-z0-9]"), "")
    }

    /**
     * Evaluated once, on first access to this object.
     */
    val appInstallKey = getNormalizedAppInstallKey()
}
