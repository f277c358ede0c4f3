package app.bridge2

import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.doOnLayout
import app.scripting.JsonMapper
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.readValue
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The app's shared helpers for views, numbers and JSON, called statically from Java and Kotlin.
 * JSON goes through the app's one Jackson mapper.
 */
object AppUtils {

    /**
     * The value rounded half up to the given number of decimal digits, without grouping and with a
     * dot, so that the text also parses back as a number ("1234.50" for 1234.5 and 2 digits).
     */
    @JvmStatic
    fun formatDecimal(value: Number, digits: Int): String =
        BigDecimal(value.toString()).setScale(digits, RoundingMode.HALF_UP).toPlainString()

    /** Sets the text only when it differs, so that the view is not laid out again for nothing. */
    @JvmStatic
    fun setTextIfChanged(view: TextView, text: CharSequence?) {
        if (view.text?.toString() != text?.toString()) {
            view.text = text
        }
    }

    /** The text size in sp, as dashboards give it. */
    @JvmStatic
    fun applyTextSize(view: TextView, size: Float) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /** Runs the task once the view has been laid out: at once if it already is. */
    @JvmStatic
    fun runWhenLaidOut(view: View, task: Runnable) {
        view.doOnLayout { task.run() }
    }

    /** The first view under the group (the group itself included) whose tag equals the given one. */
    @JvmStatic
    fun findViewByTag(group: ViewGroup, tag: Any?): View? = group.findViewWithTag(tag)

    /** The query parameters of the URI, each name with its first value. */
    @JvmStatic
    fun getUriParameters(uri: Uri): Map<String?, String?> {
        val parameters = LinkedHashMap<String?, String?>()
        for (name in uri.queryParameterNames) {
            parameters[name] = uri.getQueryParameter(name)
        }
        return parameters
    }

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun toJsonString(value: Any?): String = JsonMapper.mapper.writeValueAsString(value)

    @JvmStatic
    fun toString(value: Any): String = toJsonString(value)

    @JvmStatic
    fun toJSON(json: String): JsonNode = JsonMapper.mapper.readTree(json)

    @JvmStatic
    fun parseJsonTree(json: String): JsonNode = toJSON(json)

    @JvmStatic
    fun toMap(json: String): Map<String, Any?> = JsonMapper.mapper.readValue(json)

    @JvmStatic
    fun parseJsonList(json: String): List<Any> = JsonMapper.mapper.readValue(json)
}
