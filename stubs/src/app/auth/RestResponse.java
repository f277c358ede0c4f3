package app.auth;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's SDK REST response: what CustomCallback.sendSync got back, read in full.
 */
public final class RestResponse {
    public final String url;
    public final int statusCode;
    public final Map<String, List<String>> headers;
    public final byte[] body;

    public RestResponse(String url, int statusCode, Map<String, List<String>> headers, byte[] body) {
        this.url = url;
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    public boolean isSuccess() {
        return statusCode >= 200 && statusCode < 300;
    }

    public String asString() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
