package app.validation

/** Checks a header's name and value before they go into a request. */
object InputValidator {
    /** A name is non-empty and printable ASCII without spaces. */
    @JvmStatic
    fun validateName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        name.forEachIndexed { i, c ->
            require(c in '\u0021'..'\u007e') { "Unexpected char 0x${c.code.toString(16)} at $i in header name: $name" }
        }
    }

    /** A value is printable ASCII or tabs. */
    @JvmStatic
    fun validateValue(value: String, name: String) {
        value.forEachIndexed { i, c ->
            require(c == '\t' || c in '\u0020'..'\u007e') { "Unexpected char 0x${c.code.toString(16)} at $i in $name value" }
        }
    }
}
