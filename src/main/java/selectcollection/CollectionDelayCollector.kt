package selectcollection

import V8.j
import V8.k
import app.dispatch.FragmentCollector
import com.salesforce.easdk.impl.ui.collection.selection.view.SelectCollectionFragment

internal class CollectionDelayCollector(private val fragment: SelectCollectionFragment) {
    suspend operator fun invoke() {
        // This suspends for as long as the flow is collected, so run it in a cancellable scope.
        fragment.adapter.f.j(200L).k().collect(FragmentCollector(fragment, 10))
    }
}
