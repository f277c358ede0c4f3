// Stands in for androidx.biometric's package-manager feature checks (androidx.biometric isn't served).
package app.biometric

import android.content.pm.PackageManager

object BiometricSupport {
    @JvmStatic
    fun hasFace(packageManager: PackageManager): Boolean =
        packageManager.hasSystemFeature("android.hardware.biometrics.face")

    @JvmStatic
    fun hasIris(packageManager: PackageManager): Boolean =
        packageManager.hasSystemFeature("android.hardware.biometrics.iris")
}
