package report

import app.scripting.Invocable

/**
 * The callback MobileExport calls when it is set up: no argument (or a null/undefined one) is
 * success, anything else is the error message.
 */
class BootstrapCallback(
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit,
) : Invocable {
    override fun invoke(args: Array<Any?>?): Any? {
        val error = args?.firstOrNull()?.toString()
        if (error.isNullOrEmpty() || error == "undefined") onSuccess() else onError(error)
        // The script gets undefined back (Unit has no script form).
        return null
    }
}
