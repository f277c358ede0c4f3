/*
 * Reads sign-in settings from a JSON configuration: whether to authenticate in the native Android
 * browser, whether to share its session, and the SSO URLs gathered from SAML and auth providers.
 */
package app.sdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AuthConfig {
    public List ssoProviderUrls;
    public boolean useAndroidNativeBrowser;
    public boolean shareBrowserSession;

    public AuthConfig(JSONObject json) {
        // When json is null or lacks MobileSDK, both flags stay false; shareBrowserSession keeps
        // the field default.
        this.useAndroidNativeBrowser = false;
        this.ssoProviderUrls = new ArrayList();
        if (json != null) {
            JSONObject mobileSdk = json.optJSONObject("MobileSDK");
            if (mobileSdk != null) {
                // optBoolean yields false for a missing or non-boolean key.
                this.useAndroidNativeBrowser = mobileSdk.optBoolean("UseAndroidNativeBrowserForAuthentication");
                this.shareBrowserSession = mobileSdk.optBoolean("shareBrowserSessionAndroid");
            }
            // SAML URLs are added first, then auth-provider URLs; non-object entries and empty
            // SsoUrl values are skipped, and duplicates are kept.
            JSONArray samlProviders = json.optJSONArray("SamlProviders");
            if (samlProviders != null && samlProviders.length() > 0) {
                for (int i = 0; i < samlProviders.length(); i++) {
                    JSONObject provider = samlProviders.optJSONObject(i);
                    if (provider != null) {
                        String ssoUrl = provider.optString("SsoUrl");
                        if (!TextUtils.isEmpty(ssoUrl)) {
                            this.ssoProviderUrls.add(ssoUrl);
                        }
                    }
                }
            }
            JSONArray authProviders = json.optJSONArray("AuthProviders");
            if (authProviders != null && authProviders.length() > 0) {
                for (int i = 0; i < authProviders.length(); i++) {
                    JSONObject provider = authProviders.optJSONObject(i);
                    if (provider != null) {
                        String ssoUrl = provider.optString("SsoUrl");
                        if (!TextUtils.isEmpty(ssoUrl)) {
                            this.ssoProviderUrls.add(ssoUrl);
                        }
                    }
                }
            }
            // An empty list becomes null here, so callers must treat null as no SSO providers;
            // with a null json this step is skipped and the list stays empty, not null.
            if (this.ssoProviderUrls.size() <= 0) {
                this.ssoProviderUrls = null;
            }
            JSONObject loginPage = json.optJSONObject("LoginPage");
            if (loginPage != null) {
                loginPage.optString("LoginPageUrl");
            }
        }
    }
}
