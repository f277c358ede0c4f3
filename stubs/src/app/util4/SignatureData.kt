// Stands in for play-services-basement's certificate data and its list of Google's certificates
// (zzj, zzk and zzm, package-private in the served library, so out of reach): what SharedHelper
// compares a package's signature with. The list itself is the served library's own, read from it.
package app.util4

/** A signing certificate, equal to another with the same bytes. */
open class SignatureData(bytes: ByteArray) {
    private val bytes: ByteArray = bytes.copyOf()

    override fun equals(other: Any?): Boolean = other is SignatureData && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()
}

/** The certificate of a package being checked. */
class QueryListener(bytes: ByteArray) : SignatureData(bytes)

object SignatureRegistry {
    /** Google's certificates as play-services trusts them, release first. */
    val knownSignatures: Array<SignatureData> by lazy {
        val certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val bytesOf = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
            .apply { isAccessible = true }
        Array(certificates.size) { SignatureData(bytesOf.invoke(certificates[it]) as ByteArray) }
    }
}
