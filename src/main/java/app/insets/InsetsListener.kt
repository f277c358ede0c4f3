package app.insets

import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.view.WindowInsetsWrapper
import com.google.android.material.internal.ViewUtils

/**
 * Material's listener for a view's window insets together with the padding the view started with,
 * in the form the merged helpers implement it; material's calls are handed on to [onApplyInsets].
 */
interface InsetsListener : ViewUtils.OnApplyWindowInsetsListener {
    fun onApplyInsets(view: View, insets: WindowInsetsWrapper, padding: InitialPadding): WindowInsetsWrapper

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat = onApplyInsets(view, insets, initialPadding)
}
