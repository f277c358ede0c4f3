package widget.state

import com.salesforce.easdk.impl.data.collection.Collection

/**
 * One collection of the select-collection list and whether the user picked it; its check box
 * shows the pick (pinned).
 */
data class PinnableLabelItem(val collection: Collection, val selected: Boolean) {
    val pinned: Boolean get() = selected
}
