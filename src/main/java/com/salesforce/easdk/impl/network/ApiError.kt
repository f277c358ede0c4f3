package com.salesforce.easdk.impl.network

import android.content.Context
import com.salesforce.easdk.R

/** The kinds of API failure that the error views tell apart, by the server's error code. */
enum class ApiError(private val codes: Set<String>, private val messageRes: Int) {
    NOT_FOUND(setOf("NOT_FOUND", "404"), R.string.easdk_error_not_found),
    NO_ACCESS(setOf("INSUFFICIENT_ACCESS", "FORBIDDEN", "403"), R.string.easdk_error_no_access),
    UNKNOWN(emptySet(), 0);

    /** The text for this error; an unknown one shows the server's [message], else a general hint. */
    fun getErrorMessage(context: Context, message: String): String = when {
        messageRes != 0 -> context.getString(messageRes)
        message.isNotEmpty() -> message
        else -> context.getString(R.string.easdk_error_unknown_hint)
    }

    fun getErrorImageId(): Int = R.drawable.easdk_ic_activities

    companion object {
        @JvmStatic
        fun getApiError(errorCode: String?): ApiError = entries.firstOrNull { errorCode in it.codes } ?: UNKNOWN
    }
}
