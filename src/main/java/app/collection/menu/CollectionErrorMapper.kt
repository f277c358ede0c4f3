/*
 * Maps collection-specific failures to user-facing messages and builds the error state model shown
 * for them. Three error types get their own texts, each resolved lazily on first use through an
 * ErrorMessageSupplier and then cached. Every other throwable falls back to the parent's mapping.
 */
package app.collection.menu

import android.content.Context
import app.asset.ui.ErrorMessageContext
import model.ErrorStateModel
import com.salesforce.easdk.impl.data.collection.CollectionNoEditPermissionError
import com.salesforce.easdk.impl.data.collection.CollectionNoManagePermissionError
import com.salesforce.easdk.impl.data.collection.MaximumNumberOfCollectionsError
import sdk.bootstrap.AnalyticsSdk

class CollectionErrorMapper(
    context: Context,
) : ErrorMessageContext(
        context = context,
        showHint = !AnalyticsSdk.isDebuggable,
    ) {
    private val maxCollectionsMessage by lazy(ErrorMessageSupplier(this, 0))
    private val noEditPermissionMessage by lazy(ErrorMessageSupplier(this, 1))
    private val noManagePermissionMessage by lazy(ErrorMessageSupplier(this, 2))

    override fun getErrorMessage(throwable: Throwable): String =
        when (throwable) {
            is MaximumNumberOfCollectionsError -> maxCollectionsMessage
            is CollectionNoEditPermissionError -> noEditPermissionMessage
            is CollectionNoManagePermissionError -> noManagePermissionMessage
            else -> super.getErrorMessage(throwable)
        }

    /**
     * The subtitle goes through the overridden getErrorMessage, so collection errors show their
     * own text while the icon still comes from the parent's getErrorImage. The title is always
     * null.
     */
    fun createErrorInfo(throwable: Throwable) =
        ErrorStateModel(title = null, iconRes = getErrorImage(throwable), subtitle = getErrorMessage(throwable))
}
