/*
 * Turns exceptions from a coroutine into messages on the dashboard fragment. It is an
 * AbstractCoroutineContextElement keyed by CoroutineExceptionHandler, so adding it to a coroutine
 * context makes it that context's exception handler. Each recognized exception type shows its own
 * string and returns. Anything else, including an ApiException whose errorCode is not "NOT_FOUND",
 * falls through to the generic message and the closing a_2.x call.
 */
package app.dashboard3

import com.salesforce.easdk.R
import com.salesforce.easdk.impl.network.ApiException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FlowErrorHandler(private val presenter: DashboardController) : AbstractCoroutineContextElement(
    CoroutineExceptionHandler
), CoroutineExceptionHandler {
    override fun handleException(ctx: CoroutineContext, exception: Throwable) {
        // LoadFlowCoroutine shows the progress dialog and dismisses it only after a successful
        // load, so on failure the handler closes it first. If fragment is null, no dialog is
        // closed and no message appears.
        presenter.fragment?.dismissProgressDialog()

        presenter.run {
            val appContext = context

            when (exception) {
                is ApiException -> {
                    // Only "NOT_FOUND" is matched; any other code leaves the when without
                    // returning, so the generic message below is shown.
                    when (val errorCode = exception.errorCode) {
                        "NOT_FOUND" -> {
                            fragment?.showMessage(appContext.getString(R.string.error_querying_flows), shouldUseSnackBar = false)

                            return
                        }
                    }
                }
                is FlowProcessTypeException -> {
                    fragment?.showMessage(
                            appContext.getString(
                                    R.string.auto_launch_error_wrong_flow_process_type,
                                    exception.flowApiName,
                                    exception.processType
                            ),
                            shouldUseSnackBar = true
                    )

                    return
                }
                is VariableSourceException -> {
                    fragment?.showMessage(
                            appContext.getString(
                                    R.string.auto_launch_error_wrong_variable_source,
                                    exception.sourceId
                            ),
                            shouldUseSnackBar = true
                    )

                    return
                }
                is DashboardSelfException -> {
                    fragment?.showMessage(
                            appContext.getString(
                                    R.string.auto_launch_error_dashboard_self,
                                    exception.message
                            ),
                            shouldUseSnackBar = true
                    )

                    return
                }
                is UnsupportedInputTypeException -> {
                    fragment?.showMessage(
                            appContext.getString(
                                    R.string.auto_launch_error_unsupported_input,
                                    exception.variableName
                            ),
                            shouldUseSnackBar = true
                    )

                    return
                }
                is FlowActionException -> {
                    // take(20) keeps only the first 20 characters of errorMessage, so a
                    // 50-character message appears cut to its first 20.
                    fragment?.showMessage(
                            appContext.getString(
                                    R.string.auto_launch_error_with_error_message,
                                    exception.flowApiName,
                                    exception.errorMessage.take(20)
                            ),
                            shouldUseSnackBar = true
                    )

                    return
                }
            }

            // Reached for unmatched exception types and unmatched ApiException codes, and shown
            // without a snackbar, as in the NOT_FOUND case.
            fragment?.showMessage(appContext.getString(R.string.generic_error_message), shouldUseSnackBar = false)

            android.support.v4.media.session.a_2.x(this, "onFlowAction", exception.message, exception)
        }
    }
}
