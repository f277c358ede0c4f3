package com.salesforce.easdk.impl.data.collection

import com.salesforce.easdk.impl.network.ApiException

/** Error for when a user tries to edit a collection (add/remove content) without having permission */
class CollectionNoEditPermissionError(original: ApiException) : ApiException(original.message, original.errorCode) {

}
