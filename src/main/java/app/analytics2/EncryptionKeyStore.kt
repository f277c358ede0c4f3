package app.analytics2

/**
 * An app provider that also holds the key of the encrypted database; a null key keeps the
 * database in memory.
 */
interface EncryptionKeyStore {
    val encryptionKey: Lazy<String?>
}
