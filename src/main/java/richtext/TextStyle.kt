package richtext

/**
 * The style of a run of rich text as the widget's JSON gives it: colours and size as their raw
 * strings ("" when absent), an optional link ("" for none) and the four flags.
 */
data class TextStyle(
    val color: String,
    val backgroundColor: String,
    val fontSize: String,
    val link: String,
    val bold: Boolean,
    val italic: Boolean,
    val underline: Boolean,
    val strikethrough: Boolean,
)
