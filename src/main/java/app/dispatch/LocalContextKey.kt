package app.dispatch

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalContext

/** Compose ui's composition locals of the Android platform that the merged lambdas read. */
object LocalContextKey {
    /** The Context that the composition runs in. */
    val context: ProvidableCompositionLocal<Context> get() = LocalContext
}
