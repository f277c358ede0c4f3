/*
 * Pulls the message and error code out of an error response body. The body is expected to be a
 * JSON array whose first element holds both fields. The constructor does all the parsing once,
 * both fields default to empty strings, and the getters return whatever parsing left.
 */
package com.salesforce.easdk.impl.network;

import app.scripting.JsonMapper;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class Error {
    private String mMessage = "";
    private String mErrorCode = "";

    static final String MESSAGE = "message";
    static final String ERROR_CODE = "errorCode";

    public Error(String responseStr) {
        // A null body leaves both fields as empty strings.
        if (responseStr == null) {
            return;
        }
        try {
            JsonNode responseJson = JsonMapper.mapper.readTree(responseStr);
            // Only an array is read; an object or scalar response keeps the empty defaults. path
            // never returns null, so a missing element or field reads as empty text. For example,
            // [{"message":"Bad","errorCode":"X"}] gives message Bad and code X.
            if (responseJson != null && responseJson.isArray()) {
                mMessage = responseJson.path(0).path(MESSAGE).asText();
                mErrorCode = responseJson.path(0).path(ERROR_CODE).asText();
            }

        } catch (IOException e) {
            // readTree throws on malformed input before either field is assigned, so both keep
            // their empty defaults.
            android.support.v4.media.session.a_2.s(this, "ApiError", "error parsing " + e);
        }
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
