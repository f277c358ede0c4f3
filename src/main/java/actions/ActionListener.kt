package actions

import android.graphics.Typeface

/** Receives a typeface once a font request has resolved it. */
interface ActionListener {
    fun applyTypeface(typeface: Typeface)
}
