package app.fonts

import android.graphics.Typeface

/** Told when a requested font has loaded. */
fun interface FontCallbackHandler {
    fun onTypefaceLoaded(typeface: Typeface)
}
