/*
 * Runs one of two deferred actions chosen by the constructor. One binds the row at a position to a
 * filter view holder. The other runs CollectionDao_Impl.runUpdateNumberOfItem with the position
 * and a collection id on the SQLite connection passed to invoke.
 */
package app.explorer.filter

import com.salesforce.easdk.impl.room.CollectionDao_Impl
import androidx.sqlite.SQLiteConnection

class ItemBindTask : Function1<Any?, Any?> {

    private val mode: Int
    private val position: Int
    private val target: Any

    constructor(holder: FilterItemViewHolder, pos: Int) {
        this.mode = 0
        this.target = holder
        this.position = pos
    }

    constructor(pos: Int, collectionId: String) {
        this.mode = 1
        this.position = pos
        this.target = collectionId
    }

    override fun invoke(param: Any?): Any? {
        return when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = param as List<FilterItemRow>
                // The caller must pass a list in which position is valid; FilterListAdapter checks
                // this before invoking.
                val item = items[position]
                (target as FilterItemViewHolder).bind(item)
                Unit
            }
            else -> {
                val cursor = param as SQLiteConnection
                val collectionId = target as String
                CollectionDao_Impl.runUpdateNumberOfItem(position, collectionId, cursor)
            }
        }
    }
}
