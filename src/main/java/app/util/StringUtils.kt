package app.util

/** Text helpers of the filter sheets. */
object StringUtils {
    /** Whether a dimension value read as text is the null value (absent, or the text JSON gives a null). */
    @JvmStatic
    fun isNullString(text: String?): Boolean = text == null || text == "null"
}
