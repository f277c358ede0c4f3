package resources

import androidx.compose.runtime.Composer
import app.collection.menu.ComposableCalls

/** Compose ui's stringResource(id), as the compiled-form composables call it with their composer. */
object StringResources {
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = ComposableCalls.stringResource(id, composer)
}
