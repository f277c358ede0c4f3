package com.salesforce.easdk.impl.data.collection

import com.salesforce.easdk.impl.network.ApiException

/**
 * Error for when a user tries to manage a collection without having permission. Carries the message and
 * error code of the original [ApiException].
 */
class CollectionNoManagePermissionError(original: ApiException) : ApiException(original.message, original.errorCode) {

}
