package com.salesforce.easdk.impl.bridge.runtime.runtime2;

import app.scripting.JsValue;

/**
 * Callback interface for global filter results.
 */
public interface JSInsightsGlobalFilterCallback {


    /**
     * Called with the result of the filter value load operation.
     *
     * @param data JsValue response from the query.
     */
    void onResult(JsValue data);
}
