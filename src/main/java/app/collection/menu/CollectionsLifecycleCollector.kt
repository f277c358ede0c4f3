/*
 * Starts collecting the collection pages each time the fragment reaches STARTED, and cancels that
 * collection when it drops below STARTED, through repeatOnLifecycle.
 */
package app.collection.menu

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.salesforce.easdk.impl.ui.collection.view.CollectionsFragment
import kotlinx.coroutines.CoroutineScope

internal class CollectionsLifecycleCollector(private val fragment: CollectionsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, CollectionsLoader(fragment))
    }
}
