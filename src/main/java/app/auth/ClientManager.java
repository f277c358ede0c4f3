/*
 * Rebuilds a signed-in client from an Android AccountManager entry. createUserAccount reads each
 * stored field, decrypts it with the SDK encryption key, checks that the fields requests depend on
 * are present, and packs the rest into a QueryMetadata. The result is a CustomCallback that
 * bundles that metadata with the access token, the object held in DispatchHolder.instance and a
 * TokenRefreshCallback pointing back at this manager. Every failure path ends in a
 * ClientException, so callers handle one exception type. The null-account, logging-out and bad-URL
 * cases are also logged before the throw.
 */
package app.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import app.dashboard2.DispatchHolder;
import app.util5.Logger;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import token.TokenRefreshCallback;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;

public final class ClientManager {
    public final AccountManager accountManager;
    public final String accountType;
    public final LoginOptions loginOptions;
    public final boolean autoLogin;

    /**
     * The constructor only stores its arguments. The AccountManager is looked up once from the
     * context here and reused by every createUserAccount call.
     */
    public ClientManager(Context context, String accountType, LoginOptions loginOptions, boolean autoLogin) {
        this.accountManager = AccountManager.get(context);
        this.accountType = accountType;
        this.loginOptions = loginOptions;
        this.autoLogin = autoLogin;
    }

    /**
     * Builds a new CustomCallback on each call and caches nothing on the manager, so the stored
     * account data is read afresh every time.
     */
    public final CustomCallback createUserAccount(Account account) {
        // A null account is rejected before any SDK state is consulted or anything is decrypted.
        if (account == null) {
            ClientException ex = new ClientException("No user account found");
            Logger.logFailure("ClientManager", "No user account found", ex);
            throw ex;
        }
        // The user is in the process of logging out.
        if (SalesforceSDKManager.getInstance().isLoggingOut()) {
            ClientException ex = new ClientException("User is logging out");
            Logger.logFailure("ClientManager", "User is logging out", ex);
            throw ex;
        }

        // One key is fetched up front and used for every decrypt below, so all fields are
        // decrypted with the same key.
        String key = SalesforceSDKManager.getEncryptionKey();
        AccountManager am = this.accountManager;

        // These core fields are decrypted without a presence check. The four that a client cannot
        // do without are validated further down, only after every field has been read.
        String accessToken = SalesforceSDKManager.decrypt(am.getUserData(account, "authtoken"), key);
        String refreshToken = SalesforceSDKManager.decrypt(am.getPassword(account), key);
        String loginUrl = SalesforceSDKManager.decrypt(am.getUserData(account, "loginUrl"), key);
        String identityUrlString = SalesforceSDKManager.decrypt(am.getUserData(account, "id"), key);
        String instanceUrlString = SalesforceSDKManager.decrypt(am.getUserData(account, "instanceUrl"), key);
        String orgId = SalesforceSDKManager.decrypt(am.getUserData(account, "orgId"), key);
        String userId = SalesforceSDKManager.decrypt(am.getUserData(account, "userId"), key);
        String username = SalesforceSDKManager.decrypt(am.getUserData(account, "username"), key);
        // authAccount is the only field read as stored, without decryption.
        String accountName = am.getUserData(account, "authAccount");
        String lastName = SalesforceSDKManager.decrypt(am.getUserData(account, "last_name"), key);
        String email = SalesforceSDKManager.decrypt(am.getUserData(account, "email"), key);
        // Each optional field starts as null and is decrypted only when the AccountManager holds a
        // value for it, so an absent entry reaches QueryMetadata as null instead of passing
        // through decrypt.
        String firstName = null;
        String encryptedFirstName = am.getUserData(account, "first_name");
        if (encryptedFirstName != null) {
            firstName = SalesforceSDKManager.decrypt(encryptedFirstName, key);
        }
        String displayName = null;
        String encryptedDisplayName = am.getUserData(account, "display_name");
        if (encryptedDisplayName != null) {
            displayName = SalesforceSDKManager.decrypt(encryptedDisplayName, key);
        }
        String photoUrl = null;
        String encryptedPhotoUrl = am.getUserData(account, "photoUrl");
        if (encryptedPhotoUrl != null) {
            photoUrl = SalesforceSDKManager.decrypt(encryptedPhotoUrl, key);
        }
        String thumbnailUrl = null;
        String encryptedThumbnailUrl = am.getUserData(account, "thumbnailUrl");
        if (encryptedThumbnailUrl != null) {
            thumbnailUrl = SalesforceSDKManager.decrypt(encryptedThumbnailUrl, key);
        }
        String lightningDomain = null;
        String encryptedLightningDomain = am.getUserData(account, "lightningDomain");
        if (encryptedLightningDomain != null) {
            lightningDomain = SalesforceSDKManager.decrypt(encryptedLightningDomain, key);
        }
        String lightningSid = null;
        String encryptedLightningSid = am.getUserData(account, "lightningSid");
        if (encryptedLightningSid != null) {
            lightningSid = SalesforceSDKManager.decrypt(encryptedLightningSid, key);
        }
        String vfDomain = null;
        String encryptedVfDomain = am.getUserData(account, "vfDomain");
        if (encryptedVfDomain != null) {
            vfDomain = SalesforceSDKManager.decrypt(encryptedVfDomain, key);
        }
        String vfSid = null;
        String encryptedVfSid = am.getUserData(account, "vfSid");
        if (encryptedVfSid != null) {
            vfSid = SalesforceSDKManager.decrypt(encryptedVfSid, key);
        }
        String contentDomain = null;
        String encryptedContentDomain = am.getUserData(account, "contentDomain");
        if (encryptedContentDomain != null) {
            contentDomain = SalesforceSDKManager.decrypt(encryptedContentDomain, key);
        }
        String contentSid = null;
        String encryptedContentSid = am.getUserData(account, "contentSid");
        if (encryptedContentSid != null) {
            contentSid = SalesforceSDKManager.decrypt(encryptedContentSid, key);
        }
        String csrfToken = null;
        String encryptedCsrfToken = am.getUserData(account, "csrfToken");
        if (encryptedCsrfToken != null) {
            csrfToken = SalesforceSDKManager.decrypt(encryptedCsrfToken, key);
        }
        // Populate additional oauth values.
        List<String> additionalOauthKeys = SalesforceSDKManager.getInstance().getAdditionalOauthKeys();
        // Stays null when no extra OAuth keys are configured, so QueryMetadata then gets null
        // rather than an empty map. When keys are configured but none has a stored value, it gets
        // an empty map.
        HashMap additionalOauthValues = null;
        if (additionalOauthKeys != null && !additionalOauthKeys.isEmpty()) {
            additionalOauthValues = new HashMap();
            for (String additionalOauthKey : additionalOauthKeys) {
                String additionalOauthValue = am.getUserData(account, additionalOauthKey);
                // Keys with no stored value are left out of the map rather than mapped to null.
                if (additionalOauthValue != null) {
                    additionalOauthValues.put(additionalOauthKey, SalesforceSDKManager.decrypt(additionalOauthValue, key));
                }
            }
        }
        String communityId = null;
        String encryptedCommunityId = am.getUserData(account, "communityId");
        if (encryptedCommunityId != null) {
            communityId = SalesforceSDKManager.decrypt(encryptedCommunityId, key);
        }
        String communityUrl = null;
        String encryptedCommunityUrl = am.getUserData(account, "communityUrl");
        if (encryptedCommunityUrl != null) {
            communityUrl = SalesforceSDKManager.decrypt(encryptedCommunityUrl, key);
        }

        // Checked in this order, and only the first missing field is reported, with its storage
        // key as the message. For example, with both userId and orgId absent the exception says
        // userId. Unlike the earlier throws, these are not logged.
        if (accessToken == null) {
            throw new ClientException("authtoken");
        } else if (instanceUrlString == null) {
            throw new ClientException("instanceUrl");
        } else if (userId == null) {
            throw new ClientException("userId");
        } else if (orgId == null) {
            throw new ClientException("orgId");
        }
        try {
            // If any of the three URL strings fails to parse, control lands in the catch below.
            // The refresh callback built here is then discarded.
            TokenRefreshCallback tokenRefreshCallback = new TokenRefreshCallback(this, instanceUrlString, accessToken);
            QueryMetadata queryMetadata = new QueryMetadata(
                    new URI(instanceUrlString),
                    new URI(loginUrl),
                    new URI(identityUrlString),
                    accountName,
                    username,
                    userId,
                    orgId,
                    communityId,
                    communityUrl,
                    firstName,
                    lastName,
                    displayName,
                    email,
                    photoUrl,
                    thumbnailUrl,
                    additionalOauthValues,
                    lightningDomain,
                    lightningSid,
                    vfDomain,
                    vfSid,
                    contentDomain,
                    contentSid,
                    csrfToken);

            // Every client built here receives whatever object DispatchHolder.instance holds at
            // the time of the call.
            return new CustomCallback(queryMetadata, accessToken, DispatchHolder.instance, tokenRefreshCallback);
        } catch (URISyntaxException ex) {
            // Parse failures are logged and rethrown as a ClientException that keeps the
            // URISyntaxException as its cause.
            Logger.logError("ClientManager", "Invalid server URL", ex);
            throw new ClientException("invalid server url", ex);
        }
    }
}
