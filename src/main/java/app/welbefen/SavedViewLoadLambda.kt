package app.welbefen

import androidx.recyclerview.widget.DiffUtil
import app.featureflags.FeatureFlagDiffCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Computes the diff off the main thread, then swaps the list and dispatches the updates.
internal suspend fun SavedViewAdapter.loadWelbeFen(welbeFen: List<CardModel>) {
    val diff = withContext(Dispatchers.Default) {
        DiffUtil.calculateDiff(
            FeatureFlagDiffCallback(
                items,
                welbeFen,
                1
            )
        )
    }

    // Assigned only after the diff finishes, so the adapter keeps reporting the old list while the
    // diff runs on Dispatchers.Default.
    items = welbeFen
    diff.dispatchUpdatesTo(this)
}
