/*
 * Offers only getLoginUrl as an accessor; callers read everything else through the public fields,
 * unlike the SDK's ClientInfo, which also has helpers such as getInstanceUrlAsString and
 * resolveUrl.
 */
package app.auth;

import java.net.URI;
import java.util.Map;

/**
 * Stand-in for the maker's SDK client info (here app.auth.QueryMetadata): the signed-in user's
 * URLs and names, as app.auth.ClientManager reads them from the account.
 */
public class QueryMetadata {
    public final URI instanceUrl;
    public final URI loginUrl;
    public final URI identityUrl;
    public final String accountName;
    public final String username;
    public final String userId;
    public final String orgId;
    public final String communityId;
    public final String communityUrl;
    public final String firstName;
    public final String lastName;
    public final String displayName;
    public final String email;
    public final String photoUrl;
    public final String thumbnailUrl;
    public final Map additionalOauthValues;
    public final String lightningDomain;
    public final String lightningSid;
    public final String vfDomain;
    public final String vfSid;
    public final String contentDomain;
    public final String contentSid;
    public final String csrfToken;

    public QueryMetadata(URI instanceUrl, URI loginUrl, URI identityUrl, String accountName, String username,
            String userId, String orgId, String communityId, String communityUrl, String firstName,
            String lastName, String displayName, String email, String photoUrl, String thumbnailUrl,
            Map additionalOauthValues, String lightningDomain, String lightningSid, String vfDomain,
            String vfSid, String contentDomain, String contentSid, String csrfToken) {
        this.instanceUrl = instanceUrl;
        this.loginUrl = loginUrl;
        this.identityUrl = identityUrl;
        this.accountName = accountName;
        this.username = username;
        this.userId = userId;
        this.orgId = orgId;
        this.communityId = communityId;
        this.communityUrl = communityUrl;
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.additionalOauthValues = additionalOauthValues;
        this.lightningDomain = lightningDomain;
        this.lightningSid = lightningSid;
        this.vfDomain = vfDomain;
        this.vfSid = vfSid;
        this.contentDomain = contentDomain;
        this.contentSid = contentSid;
        this.csrfToken = csrfToken;
    }

    public URI getLoginUrl() {
        return loginUrl;
    }
}
