// Stands in for androidx.biometric's fingerprint feature check (androidx.biometric isn't served).
package app.biometric

import android.content.pm.PackageManager

object FingerprintSupport {
    @JvmStatic
    fun isAvailable(packageManager: PackageManager): Boolean =
        packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
}
