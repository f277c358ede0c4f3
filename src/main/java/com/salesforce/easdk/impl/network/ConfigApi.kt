package com.salesforce.easdk.impl.network

import com.salesforce.easdk.impl.data.UIConfig

interface ConfigApi {
    /** Null when the settings could not be fetched. */
    suspend fun getUIConfig(): UIConfig?
}
