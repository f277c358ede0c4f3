package fonts

import android.graphics.Typeface

/** Text drawn with a typeface that may arrive later; it lays itself out again when it changes. */
interface TypefaceHolder {
    /** Takes [typeface]; true when it differs from the one in use. */
    fun updateTypeface(typeface: Typeface): Boolean

    fun recalculate(force: Boolean)
}
