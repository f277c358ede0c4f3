package token;

import app.auth.ClientManager;

/**
 * Stand-in for the maker's SDK access-token provider handed to the REST client. The sign-in
 * stand-in issues no refresh tokens, so it only holds the values it was built with.
 */
public class TokenRefreshCallback {
    public final ClientManager clientManager;
    public final String instanceUrl;
    public final String lastNewAuthToken;

    public TokenRefreshCallback(ClientManager clientManager, String instanceUrl, String authToken) {
        this.clientManager = clientManager;
        this.instanceUrl = instanceUrl;
        this.lastNewAuthToken = authToken;
    }
}
