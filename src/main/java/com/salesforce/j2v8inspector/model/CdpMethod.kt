package com.salesforce.j2v8inspector.model

/**
 * Methods of the Chrome DevTools protocol that the inspector hands to the app.
 */
interface CdpMethod {
    enum class Console : CdpMethod {
        clearMessages
    }
}
