/*
 * Reads an image reference's name and namespace from a JSON node and joins them into a qualified
 * name through RuntimeWidgetDefinition. Either field stays null when its key is absent or the node
 * is missing.
 */
package com.salesforce.easdk.impl.ui.data;

import com.fasterxml.jackson.databind.JsonNode;
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition;

import util.StringUtils;

public class ApiImage {

    private String mName;
    private String mNamespace;

    // JSON keys and node names
    static final String NAME = "name";
    static final String NAMESPACE = "namespace";

    public ApiImage(JsonNode json) {
        if (json.isMissingNode()) {
            return;
        }
        if (json.has(NAME)) {
            mName = json.path(NAME).asText(null);
        }
        if (json.has(NAMESPACE)) {
            mNamespace = json.path(NAMESPACE).asText(null);
        }
    }

    public String getName() {
        return mName;
    }

    public String getNamespace() {
        return mNamespace;
    }

    public String getQualifiedName() {
        // A null or empty name gives null; the namespace is passed on as is, even when null.
        return StringUtils.isEmpty(mName) ? null : RuntimeWidgetDefinition.getFullyQualifiedName(mNamespace, mName);
    }
}
