/*
 * Keeps one random identifier per name in the identifier.xml preferences, stored RSA-encrypted and
 * read back by decrypting with the private key of a key pair held under a fixed keystore alias. A
 * read that finds nothing, or finds a value it cannot decrypt, makes a new identifier, encrypts it
 * with that alias's public key and writes it under the same preference key. Reading, generating
 * and writing all run while holding the class lock, so concurrent callers for one name cannot both
 * create an identifier. hash is a separate helper that digests a string.
 */
package app.lock;

import app.bridge2.AppUtils;
import app.util5.AppLogger;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.salesforce.androidsdk.app.SalesforceSDKManager;

import crypto.CipherMode;

import logging.EventLogger;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public abstract class UniqueIdentifierGenerator {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    /**
     * Digests the string's US-ASCII bytes with SHA-256 and Base64-encodes the 32-byte result; any
     * failure is logged and gives null.
     */
    public static String hash(String str) {
        byte[] bytes = str.getBytes(StandardCharsets.US_ASCII);
        try {
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(bytes), 11);
        } catch (Exception e) {
            AppLogger.logException("SalesforceKeyGenerator", "Exception thrown while generating SHA-256 hash", e);
            return null;
        }
    }

    /** The id kept under str, made the first time it is asked for (getOrCreateUniqueId). */
    public static String getUniqueId(String str) {
        return getOrCreateUniqueId(str);
    }

    public static String getOrCreateUniqueId(String str) {
        byte[] encrypted;
        String uniqueId;
        synchronized (UniqueIdentifierGenerator.class) {
            String idKey = "id_".concat(str);
            SharedPreferences sharedPreferences = SalesforceSDKManager.getInstance().getAppContext().getSharedPreferences("identifier.xml", 0);
            if (TextUtils.isEmpty(idKey)) {
                idKey = "";
            }
            Locale locale = Locale.US;
            // For str "alpha" the preference key is "encrypted_id_alpha", the same key the save
            // step builds below.
            String prefKey = "encrypted_" + idKey;
            String storedValue = sharedPreferences.getString(prefKey, null);
            if (storedValue != null) {
                CipherMode cipherMode = CipherMode.RSA_PKCS1;
                byte[] decrypted = AppUtils.decryptWithPrivateKey(
                        KeyStoreWrapper.getInstance().getPrivateKey("com.salesforce.androidsdk.security.KEYPAIR"),
                        storedValue, cipherMode, true);
                // A null decryption result or a failure turning the bytes into UTF-8 text both
                // leave uniqueId null, which sends control into the generation branch.
                if (decrypted != null) {
                    try {
                        uniqueId = new String(decrypted, 0, decrypted.length, StandardCharsets.UTF_8);
                    } catch (Exception e) {
                        EventLogger.logError(null, "Encryptor", "Error during asymmetric decryption using RSA", e);
                        uniqueId = null;
                    }
                } else {
                    uniqueId = null;
                }
                if (uniqueId == null) {
                    AppLogger.log("SalesforceKeyGenerator", "Unable to decrpyt unique identifier stored");
                }
            } else {
                uniqueId = null;
            }
            if (uniqueId == null) {
                try {
                    // A new identifier is the Base64 text of a fresh 256-bit AES key's bytes; if
                    // AES is unavailable a random UUID string is used instead.
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                    keyGenerator.init(256);
                    uniqueId = Base64.encodeToString(keyGenerator.generateKey().getEncoded(), 2);
                } catch (NoSuchAlgorithmException e) {
                    AppLogger.logException("SalesforceKeyGenerator", "Security exception thrown", e);
                    uniqueId = UUID.randomUUID().toString();
                }
                KeyStoreWrapper keyStoreWrapper = KeyStoreWrapper.getInstance();
                // The key pair is generated under the alias before its public key is read from the
                // keystore certificate; a failure to read it is logged and leaves publicKey null.
                keyStoreWrapper.generateKeyPair("com.salesforce.androidsdk.security.KEYPAIR");
                PublicKey publicKey;
                try {
                    publicKey = ((KeyStore) keyStoreWrapper.target).getCertificate("com.salesforce.androidsdk.security.KEYPAIR").getPublicKey();
                } catch (Exception e) {
                    AppLogger.logException("KeyStoreWrapper", "Could not retrieve public key", e);
                    publicKey = null;
                }
                CipherMode cipherMode = CipherMode.RSA_PKCS1;
                // Without a public key or with an empty identifier nothing is encrypted and
                // encodedId becomes null, so the identifier returned now has no decryptable copy
                // saved and the next call generates another one.
                if (publicKey == null || TextUtils.isEmpty(uniqueId)) {
                    encrypted = null;
                } else {
                    try {
                        Cipher cipher = AppUtils.getCipher(cipherMode);
                        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                        encrypted = cipher.doFinal(uniqueId.getBytes());
                    } catch (Exception e) {
                        EventLogger.logError(null, "Encryptor", "Failed to encrypt with " + cipherMode, e);
                        encrypted = null;
                    }
                }
                String encodedId = encrypted != null ? Base64.encodeToString(encrypted, 3) : null;
                String saveKey = "id_".concat(str);
                // This lock is on the same class monitor the method already holds; Java monitors
                // are reentrant, so it does not block.
                synchronized (UniqueIdentifierGenerator.class) {
                    SharedPreferences.Editor editor = SalesforceSDKManager.getInstance().getAppContext().getSharedPreferences("identifier.xml", 0).edit();
                    if (TextUtils.isEmpty(saveKey)) {
                        saveKey = "";
                    }
                    Locale saveLocale = Locale.US;
                    editor.putString("encrypted_" + saveKey, encodedId).apply();
                }
            }
            return uniqueId;
        }
    }
}
