/*
 * Rewraps an ApiException's message and error code under a distinct type.
 */
package com.salesforce.easdk.impl.data.collection

import com.salesforce.easdk.impl.network.ApiException

class MaximumNumberOfCollectionsError(original: ApiException) :
    ApiException(original.message, original.errorCode)
