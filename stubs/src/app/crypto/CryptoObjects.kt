// Stands in for androidx.biometric's fake crypto object (androidx.biometric isn't served): a cipher
// set up for encryption with a fresh AES key (the Android key store isn't on this JVM).
package app.crypto

import javax.crypto.Cipher
import javax.crypto.KeyGenerator

object CryptoObjects {
    @JvmStatic
    fun create(): Any = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(Cipher.ENCRYPT_MODE, KeyGenerator.getInstance("AES").generateKey())
    }
}
