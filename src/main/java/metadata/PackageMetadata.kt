package metadata

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/**
 * Package facts that messaging requests carry: the installed Play services version code (0 until
 * looked up) and this app's version code and name, read from the package manager on first use.
 */
class PackageMetadata(private val context: Context) {
    var gmsVersionCode = 0
    var versionName: String? = null
    private var versionCode: String? = null

    /** The package's info, or null when the package is not installed. */
    fun getPackageInfo(packageName: String): PackageInfo? = try {
        context.packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @Synchronized
    fun getAppVersionCode(): String? {
        if (versionCode == null) populateAppVersionInfo()
        return versionCode
    }

    @Synchronized
    fun populateAppVersionInfo() {
        val info = getPackageInfo(context.packageName) ?: return
        versionCode = info.versionCode.toString()
        versionName = info.versionName
    }
}
