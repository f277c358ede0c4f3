/*
 * Enumerates the filter operators the JS runtime can report, each with a wire code and a string
 * resource for its label. fromJSValue matches the runtime object's name first and its code second,
 * and fromCode also accepts the date spelling of between.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.message

import android.support.v4.media.session.a_2
import androidx.annotation.StringRes
import app.scripting.JsValue
import sdk.bootstrap.AnalyticsSdk

enum class FilterOperator(val code: String, @StringRes val labelRes: Int) {
    /**
     * IN and EQUALS share one label resource, as do NOT_IN and NOT_EQUALS, so each pair shows the
     * same text.
     */
    IN("in", 2131951923),
    NOT_IN("not in", 2131951937),
    EQUALS("==", 2131951923),
    NOT_EQUALS("!=", 2131951937),
    BETWEEN(">=<=", 2131951919),
    GREATER(">", 2131951925),
    GREATER_OR_EQUALS(">=", 2131951926),
    LESSER("<", 2131951933),
    LESSER_OR_EQUALS("<=", 2131951934),
    MATCHES("matches", 2131951921),
    IS_NULL("isnull", 2131951931),
    IS_NOT_NULL("isnotnull", 2131951929),
    NOT_CONTAINS("not contains", 2131951922),
    STARTS_WITH("starts with", 2131951939);

    val label: String
        get() = AnalyticsSdk.getAppContext().getString(labelRes)

    companion object {

        const val DATE_BETWEEN = "between"

        private fun fromName(name: String): FilterOperator? {
            return values().firstOrNull { op -> op.name.equals(name, ignoreCase = true) }
        }

        // Codes match ignoring case, but DATE_BETWEEN only matches exactly: "between" gives
        // BETWEEN, "NOT IN" gives NOT_IN, and "Between" gives null.
        fun fromCode(code: String): FilterOperator? {
            if (DATE_BETWEEN == code) {
                return BETWEEN
            }
            return values().firstOrNull { op -> op.code.equals(code, ignoreCase = true) }
        }

        fun fromJSValue(jsValue: JsValue): FilterOperator? {
            return try {
                // Look up by name first, then fall back to the operator code
                fromName(jsValue["name"].toString()) ?: return fromCode(jsValue["code"].toString())
            } catch (t: Throwable) {
                a_2.x(this, "fromJSValue", t.message, null)
                return null
            }
        }
    }

}
