/*
 * Wraps a Context to turn failures into user-facing text and images. getErrorMessage picks text by
 * exception type, and when showHint is true a single generic hint replaces the text for API and
 * unknown errors; network errors always get their own message. getErrorImage picks a drawable by
 * the same types and needs no context.
 */
package app.asset.ui

import android.content.Context
import android.content.ContextWrapper
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.shared.NoNetworkConnectionException
import com.salesforce.easdk.impl.network.ApiError
import com.salesforce.easdk.impl.network.ApiException

open class ErrorMessageContext(
  context: Context,
  private val showHint: Boolean
) : ContextWrapper(context) {
  /**
   * Resolved on first use and then reused; it is null when hints are off, which lets
   * getErrorMessage fall through to the detailed text.
   */
  private val apiMessage by lazy {
    if (showHint) {
      getString(R.string.easdk_error_unknown_hint)
    } else {
      null
    }
  }

  private val networkMessage by lazy {
    getString(
      R.string.insights_dashboard_error_no_network,
      getString(R.string.easdk_no_connection)
    )
  }

  /**
   * For other errors the order is hint, then the exception message, then the generic hint string,
   * so the result is never null; with showHint false, a RuntimeException("timeout") yields
   * "timeout".
   */
  open fun getErrorMessage(throwable: Throwable): String {
    return when (throwable) {
      is ApiException -> apiMessage ?: ApiError.getApiError(throwable.errorCode).getErrorMessage(
        this,
        throwable.message ?: ""
      )

      is NoNetworkConnectionException -> networkMessage
      else -> apiMessage ?: throwable.message ?: getString(R.string.easdk_error_unknown_hint)
    }
  }

  companion object {
    fun getErrorImage(throwable: Throwable): Int {
      return when (throwable) {
        is ApiException -> ApiError.getApiError(throwable.errorCode).getErrorImageId()
        is NoNetworkConnectionException -> R.drawable.easdk_no_connection
        else -> R.drawable.easdk_ic_activities
      }
    }
  }
}
