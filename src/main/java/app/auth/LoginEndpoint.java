/*
 * Which base URL a request targets; RestRequest's constructor always picks INSTANCE.
 */
package app.auth;

public enum LoginEndpoint {
    LOGIN,
    INSTANCE
}
