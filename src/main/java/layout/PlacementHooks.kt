@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package layout

import androidx.compose.ui.node.AlignmentLinesOwner

/** What a measure pass does to each child's alignment lines before and after placing its children. */
object PlacementHooks {
    @JvmField
    val beforePlace: (AlignmentLinesOwner) -> Unit = { it.alignmentLines.usedDuringParentLayout = false }

    @JvmField
    val afterPlace: (AlignmentLinesOwner) -> Unit = {
        it.alignmentLines.previousUsedDuringParentLayout = it.alignmentLines.usedDuringParentLayout
    }
}
