package app.auth;

import app.dashboard2.DispatchHolder;
import token.TokenRefreshCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the maker's SDK REST client (here app.auth.CustomCallback, built by
 * app.auth.ClientManager): sends a RestRequest with OkHttp to the account's instance URL, the
 * access token in the Authorization header, and hands back status, headers and body.
 */
public class CustomCallback {
    /** The credentials of the client: session.credentials is the account's QueryMetadata. */
    public static final class Session {
        public final QueryMetadata credentials;

        Session(QueryMetadata credentials) {
            this.credentials = credentials;
        }

        public QueryMetadata getCredentials() {
            return credentials;
        }
    }

    public final Session session;
    private final String authToken;
    private final DispatchHolder httpAccess;
    private final TokenRefreshCallback tokenProvider;

    public CustomCallback(QueryMetadata clientInfo, String authToken, DispatchHolder httpAccess, TokenRefreshCallback tokenProvider) {
        this.session = new Session(clientInfo);
        this.authToken = authToken;
        this.httpAccess = httpAccess;
        this.tokenProvider = tokenProvider;
    }

    public Session getSession() {
        return session;
    }

    public QueryMetadata getClientInfo() {
        return session.credentials;
    }

    public String getAuthToken() {
        return authToken;
    }

    /** A relative URL is resolved against the instance URL; an absolute one is sent as it is. */
    public String resolveUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = session.credentials.instanceUrl.toString();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (url.startsWith("/") ? "" : "/") + url;
    }

    /** Sends the request and waits for the whole response; IOException when no response came. */
    public RestResponse sendSync(RestRequest request) throws IOException {
        String method = request.method.name();
        RequestBody body = request.body;
        if (body == null && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH"))) {
            body = RequestBody.create(new byte[0], null);
        }
        Request.Builder builder = new Request.Builder()
                .url(resolveUrl(request.url))
                .method(method, body)
                .header("Authorization", "Bearer " + authToken);
        if (request.headers != null) {
            for (Object entry : request.headers.entrySet()) {
                Map.Entry header = (Map.Entry) entry;
                builder.header(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
        try (Response response = httpAccess.okHttpClient.newCall(builder.build()).execute()) {
            ResponseBody responseBody = response.body();
            return new RestResponse(response.request().url().toString(), response.code(),
                    response.headers().toMultimap(), responseBody == null ? new byte[0] : responseBody.bytes());
        }
    }
}
