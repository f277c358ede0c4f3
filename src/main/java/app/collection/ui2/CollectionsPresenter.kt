package app.collection.ui2

import java.lang.ref.WeakReference

/**
 * Takes the actions of the collection rows to the screen that the adapter was made for, held
 * weakly so a row outliving its screen does not keep it.
 */
class CollectionsPresenter(private val adapter: CollectionsAdapter) {
    val viewRef: WeakReference<CollectionsView?>
        get() = WeakReference(adapter.callback)

    val owner: WeakReference<CollectionsView?>
        get() = viewRef
}
