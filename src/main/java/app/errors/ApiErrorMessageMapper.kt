package app.errors

import android.content.Context
import com.salesforce.easdk.R

/**
 * Turns an API or layout error code into the message shown for it. Codes without a message of
 * their own get the generic one, which is also the entry for "500".
 */
class ApiErrorMessageMapper(context: Context) {

    val messages: Map<String, String> = mapOf("500" to context.getString(R.string.generic_error_message))

    fun getMessage(code: String?): String = messages[code] ?: messages.getValue("500")

    fun map(details: String?): String = getMessage(details)
}
