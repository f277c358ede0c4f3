/*
 * HTTP verbs a RestRequest can carry; toJson writes the constant's name.
 */
package app.auth;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    PATCH,
}
