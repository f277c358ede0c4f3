@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.lambdas

import android.view.View
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.node.AlignmentLinesOwner
import androidx.compose.ui.node.BackwardsCompatNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNodeLayoutDelegate
import androidx.compose.ui.node.LookaheadPassDelegate
import androidx.compose.ui.node.MeasurePassDelegate
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.text.input.InputMethodManagerImpl
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.window.core.Version
import layout.PrivateMembers

// Members of Compose's node classes (and two others) under the names that MultiTaskLambda calls.

/** The clickable node's click action. */
val AbstractClickableNode.action: () -> Unit get() = onClick

/** The focus properties in force for this target, its focusProperties modifiers applied. */
fun FocusTargetNode.properties(): FocusProperties = fetchFocusProperties()

/** The children as the node's own vector, virtual nodes unfolded. */
fun LayoutNode.childrenVector(): MutableVector<LayoutNode> = _children

/** The children as the node keeps them, virtual nodes folded in. */
fun LayoutNode.foldedChildren(): List<LayoutNode> = foldedChildren

/** The order in which the parent placed this node last. */
fun LayoutNode.placeOrder(): Int = placeOrder

/** Marks the node for a new measure pass and its ancestors for the layout that follows. */
fun LayoutNode.invalidateMeasure() = invalidateMeasurements()

/** Asks for a remeasure of [node]; bit 0 of [defaults] leaves forceRequest at its default. */
fun LayoutNode.Companion.scheduleRemeasure(node: LayoutNode, forceRequest: Boolean, defaults: Int) {
    if ((defaults and 1) != 0) node.requestRemeasure() else node.requestRemeasure(forceRequest)
}

val LayoutNodeLayoutDelegate.measurePass: MeasurePassDelegate get() = measurePassDelegate

val LayoutNodeLayoutDelegate.lookaheadPass: LookaheadPassDelegate? get() = lookaheadPassDelegate

val LayoutNodeLayoutDelegate.remeasurePending: Boolean get() = measurePending

/** Place order handed to the next child placed. */
var LayoutNodeLayoutDelegate.placedChildCount: Int
    get() = nextChildPlaceOrder
    set(value) { nextChildPlaceOrder = value }

/** The outermost coordinator, which measures the node with its modifiers. */
fun LayoutNodeLayoutDelegate.requireOwner(): Measurable = outerCoordinator

/** The constraints of the node's last measure pass. */
val LayoutNodeLayoutDelegate.constraints: Constraints get() = lastConstraints!!

var LookaheadPassDelegate.childrenDirty: Boolean
    get() = childDelegatesDirty
    set(value) { childDelegatesDirty = value }

val MeasurePassDelegate.layoutDelegate: LayoutNodeLayoutDelegate get() = layoutNode.layoutDelegate

var MeasurePassDelegate.childrenDirty: Boolean
    get() = childDelegatesDirty
    set(value) { childDelegatesDirty = value }

/** How the parent used this node: in its measure block, its layout block, or not at all. */
var MeasurePassDelegate.usageState: LayoutNode.UsageByParent
    get() = measuredByParent
    set(value) { measuredByParent = value }

/** The place order before the current placement pass. */
var MeasurePassDelegate.previousPlaceOrder: Int
    get() = PrivateMembers.field(MeasurePassDelegate::class.java, "previousPlaceOrder").getInt(this)
    set(value) = PrivateMembers.field(MeasurePassDelegate::class.java, "previousPlaceOrder").setInt(this, value)

/** The order in which the parent placed this node (Int.MAX_VALUE: not placed). */
var MeasurePassDelegate.placeOrder: Int
    get() = PrivateMembers.field(MeasurePassDelegate::class.java, "placeOrder").getInt(this)
    set(value) = PrivateMembers.field(MeasurePassDelegate::class.java, "placeOrder").setInt(this, value)

/** Runs [hook] on the alignment lines owner of every child. */
fun MeasurePassDelegate.dispatchPhase(hook: (AlignmentLinesOwner) -> Unit) = forEachChildAlignmentLinesOwner(hook)

fun MeasurePassDelegate.innerCoordinator(): NodeCoordinator = innerCoordinator

/** Marks this node and its subtree as no longer placed. */
fun MeasurePassDelegate.markDetached() {
    PrivateMembers.method(MeasurePassDelegate::class.java, "markSubtreeAsNotPlaced").invoke(this)
}

/** The result of the coordinator's last measure. */
fun NodeCoordinator.placementResult(): MeasureResult = measureResult

/** The graphics layer scope that every coordinator reuses when it updates its layer. */
val NodeCoordinator.Companion.sharedGraphicsScope: ReusableGraphicsLayerScope
    get() = PrivateMembers.field(NodeCoordinator::class.java, "graphicsLayerScope").get(null) as ReusableGraphicsLayerScope

/** The outline of this shape for [size], with [density] pixels to the dp. */
fun Shape.createOutline(size: Size, layoutDirection: LayoutDirection, density: Float): Outline =
    createOutline(size, layoutDirection, Density(density))

/** Tells the node's consumer element that a modifier local it read has changed. */
fun BackwardsCompatNode.notifyChange() = updateModifierLocalConsumer()

/** The substituted text shown in place of the node's own (translation), null when none is. */
var TextAnnotatedStringNode.cachedLayout: TextAnnotatedStringNode.TextSubstitutionValue?
    get() = textSubstitution
    set(value) { textSubstitution = value }

/** The view whose context gives the system's input method service. */
val InputMethodManagerImpl.target: View
    get() = PrivateMembers.field(InputMethodManagerImpl::class.java, "view").get(this) as View

/** The view that edits its text through this service. */
val TextInputServiceAndroid.view: View
    get() = PrivateMembers.field(TextInputServiceAndroid::class.java, "view").get(this) as View

val Version.high: Int get() = major

val Version.middle: Int get() = minor

val Version.low: Int get() = patch

/** The elements behind a vector's list view: the view itself, the same size as its vector. */
val List<Any?>.vector: List<Any?> get() = this
