package com.salesforce.easdk.impl.bridge.runtime.runtime2

/**
 * A failure of the dashboard or explorer runtime, handed to an error callback in place of a script
 * exception: what went wrong and where.
 */
class JSInsightsRuntimeError(val errorMessage: String, val errorCode: String)
