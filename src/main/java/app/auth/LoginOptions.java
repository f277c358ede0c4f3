/*
 * Holds the settings for an OAuth login (server URL, callback URL, client id, scopes, optional JWT
 * and extra parameters) and flattens them into an Android Bundle with toBundle. The constructors
 * chain from six arguments down to four, each step adding one optional field. loginUrl, jwt and
 * the extra parameters stay mutable after construction.
 */
package app.auth;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class LoginOptions {
    public String loginUrl;
    public final String oauthCallbackUrl;
    public final String oauthClientId;
    public final String[] oauthScopes;
    public HashMap additionalParameters;
    public String jwt;

    public LoginOptions(String loginUrl, String oauthCallbackUrl, String oauthClientId, String[] oauthScopes) {
        this.loginUrl = loginUrl;
        this.oauthCallbackUrl = oauthCallbackUrl;
        this.oauthClientId = oauthClientId;
        this.oauthScopes = oauthScopes;
    }

    public LoginOptions(String loginUrl, String oauthCallbackUrl, String oauthClientId, String jwt, String[] oauthScopes) {
        this(loginUrl, oauthCallbackUrl, oauthClientId, oauthScopes);
        this.jwt = jwt;
    }

    public LoginOptions(String loginUrl, String oauthCallbackUrl, String oauthClientId, String[] oauthScopes, String jwt, HashMap additionalParams) {
        this(loginUrl, oauthCallbackUrl, oauthClientId, jwt, oauthScopes);
        additionalParameters = additionalParams;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("loginUrl", loginUrl);
        bundle.putString("oauthCallbackUrl", oauthCallbackUrl);
        bundle.putString("oauthClientId", oauthClientId);
        bundle.putStringArray("oauthScopes", oauthScopes);
        bundle.putString("jwt", jwt);
        Map params = additionalParameters;
        // Extra parameters are copied into a fresh HashMap, so later changes to the field's map do
        // not reach the Bundle. A null or empty map leaves the addlParams key out entirely, while
        // every other key is always written, even when its value is null.
        if (params != null && params.size() > 0) {
            HashMap copy = new HashMap();
            copy.putAll(params);
            bundle.putSerializable("addlParams", copy);
        }
        return bundle;
    }
}
