/*
 * Unchecked exception, with a message and optional cause, that ClientManager throws when an
 * account cannot yield a client.
 */
package app.auth;

public final class ClientException extends RuntimeException {

    public ClientException(String s) {
        super(s);
    }

    public ClientException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
