/*
 * Tells DiffUtil how two lists relate, with functionID choosing the element type. In mode 0 the
 * lists hold FeatureFlag: rows match by identifier and count as unchanged when enabled agrees. Any
 * other mode compares CardModel rows by id and by equals. Mode 1 also returns a change payload.
 * Every mode reports the plain list sizes.
 */
package app.featureflags

import androidx.recyclerview.widget.DiffUtil
import app.welbefen.CardModel

class FeatureFlagDiffCallback(
    private val oldList: List<*>, private val newList: List<*>, private val functionID: Int
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = when (this.functionID) {
        0 -> this.oldList.size
        else -> this.oldList.size
    }

    override fun getNewListSize(): Int = when (this.functionID) {
        0 -> this.newList.size
        else -> this.newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when (this.functionID) {
        0 -> {
            // getOrNull with a nullable cast treats an out-of-range index or a null element as
            // different. An element that is not a FeatureFlag throws.
            val a = this.oldList.getOrNull(oldItemPosition) as FeatureFlag?
            val b = this.newList.getOrNull(newItemPosition) as FeatureFlag?
            if (a != null && b != null) a.enabled == b.enabled
            else false
        }
        else -> this.oldList[oldItemPosition] == this.newList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when (this.functionID) {
        0 -> {
            val a = this.oldList.getOrNull(oldItemPosition) as FeatureFlag?
            val b = this.newList.getOrNull(newItemPosition) as FeatureFlag?
            if (a != null && b != null) a.identifier == b.identifier
            else false
        }
        else -> (this.oldList[oldItemPosition] as CardModel).id == (this.newList[newItemPosition] as CardModel).id
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = when (this.functionID) {
        // A non-null payload lets RecyclerView rebind the existing holder in place. Mode 0 uses
        // the default from super, which is null.
        1 -> Unit
        else -> super.getChangePayload(oldItemPosition, newItemPosition)
    }

}
