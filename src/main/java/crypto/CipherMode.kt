package crypto

/** The cipher transformations the key store's encryption uses. */
enum class CipherMode(val transformation: String) {
    RSA_PKCS1("RSA/ECB/PKCS1Padding"),
}
