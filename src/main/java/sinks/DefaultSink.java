package sinks;

import app.api.HttpResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * The response handed on when no request could be sent: status 0, no headers, an empty body, never
 * successful.
 */
public class DefaultSink implements HttpResponse {
    @Override
    public int getStatusCode() {
        return 0;
    }

    @Override
    public InputStream getBody() {
        return new ByteArrayInputStream(new byte[0]);
    }

    @Override
    public Map getHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public boolean isSuccessful() {
        return false;
    }
}
