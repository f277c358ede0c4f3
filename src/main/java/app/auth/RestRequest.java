/*
 * Immutable description of an HTTP call (verb, URL, body and headers) that can render itself as a
 * JSONObject. toString prints that JSON with a two-space indent.
 */
package app.auth;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RestRequest {
    public final HttpMethod method;
    public final LoginEndpoint endpoint;
    public final String url;
    public final RequestBody body;
    public final Map headers;

    static {
        MediaType.parse("application/json; charset=utf-8");
        StandardCharsets.UTF_8.name();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    }

    public RestRequest(HttpMethod httpMethod, String url, RequestBody body, Map headers) {
        // Every request built by this constructor targets the INSTANCE endpoint; callers cannot
        // choose LOGIN here.
        LoginEndpoint endpoint = LoginEndpoint.INSTANCE;
        this.method = httpMethod;
        this.endpoint = endpoint;
        this.url = url;
        this.body = body;
        this.headers = headers;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("method", this.method.toString());
        jsonObject.put("url", this.url);
        jsonObject.put("body", (Object) null);
        Map map = this.headers;
        // Headers are written under httpHeaders only when a map was given; a null map simply
        // leaves the key out.
        if (map != null) {
            jsonObject.put("httpHeaders", new JSONObject(map));
        }
        return jsonObject;
    }

    @Override
    public final String toString() {
        // toString never throws. If building the JSON fails, it falls back to Object's default
        // class-and-hash string.
        try {
            String str = this.toJson().toString(2);
            return str;
        } catch (JSONException e) {
            return super.toString();
        }
    }
}
