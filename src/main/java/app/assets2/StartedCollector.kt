/*
 * Runs an AssetsLoader under repeatOnLifecycle at STARTED, so paging collection restarts each time
 * the fragment starts and is cancelled when it stops.
 */
package app.assets2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

public class StartedCollector public constructor(
    private val fragment: AddAssetFragment,
) {
    public suspend fun collect(scope: CoroutineScope): Unit {
        val state: Lifecycle.State = Lifecycle.State.STARTED
        val loader: AssetsLoader = AssetsLoader(this.fragment)
        this.fragment.repeatOnLifecycle(state, loader::load)
    }
}
