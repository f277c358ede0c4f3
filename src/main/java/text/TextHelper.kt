package text

import android.widget.TextView

/** Helper bound to one [TextView], which may be absent. */
class TextHelper(val view: TextView?)
