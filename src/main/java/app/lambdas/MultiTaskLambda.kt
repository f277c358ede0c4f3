/*
 * Packs many unrelated zero-argument actions into one function object. The constructor's id
 * selects a branch of invoke, and that branch casts arg to the one type it works on, so pairing an
 * id with the wrong kind of arg throws ClassCastException. The branches cover a focus search over
 * a node's delegates and descendants, fragment-argument lookups, view-model-store-owner providers
 * that call other lambdas, and layout, placement and modifier-local invalidation passes. Others
 * set up an outline on a shared graphics scope, pack three parts into a BigInteger, or act as
 * small factories. Nothing is stored on the lambda between calls; all state read or changed
 * belongs to arg.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import accessibility.SemanticsInvalidator
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import collection.ArrayVector
import collection.VectorListView
import com.salesforce.easdk.impl.ui.home.view.AnalyticsHomeFragment
import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorDialogFragment
import com.salesforce.easdk.impl.ui.recordaction.RecordIdPickerFragment
import dialogs.ArgumentsDialogFragment
import dialogs.OptionsDialogFragment
import dialogs.SelectionDialogFragment
import drawing.DrawInvalidator
import focus.FocusOption
import focus.FocusRequests
import focus.FocusTarget
import focus.FocusTraversal
import graphics.GraphicsScope
import input.TextInputService
import keyboard.KeyboardHost
import layout.DelegatingNode
import layout.LayoutDelegate
import layout.LayoutNode
import layout.LocalConsumerNode
import layout.MeasurePassDelegate
import layout.NodeCoordinator
import layout.NodeUtils
import layout.PlacementHooks
import layout.UsageState
import locals.LocalKey
import locals.LocalManager
import ui.modifierlocal.ModifierLocalTracker
import measuring.MeasureInvalidator
import modifier.Node
import panels.PanelOwnerLambda
import pickers.PickerOwnerLambda
import platform.PlatformHandle
import registry.StateRegistry
import saveable.StateHolderImpl
import screens.ScreenFragment
import screens.ScreenOwnerLambda
import screens.ScreenParentOwnerLambda
import selection.SelectionNode
import sheets.SheetOwnerLambda
import slots.ValueBox
import streams.Stream
import subcompose.SlotInfo
import subcompose.SubcomposeState
import toggle.ToggleNode
import toggle.ToggleState
import versioning.PackedValue
import java.math.BigInteger
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument lambda whose body is chosen by [id] and applied to [arg].
 */
class MultiTaskLambda(
    @JvmField val arg: Any?,
    @JvmField val id: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Any id outside 0..28 lands in the else branch, which expects a SheetOwnerLambda.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (id) {
        // Runs the pressable node's action and always returns true.
        0 -> {
            (arg as PressableNode).action.invoke()
            true
        }
        1 -> {
            // Looks for a focus target in this node's delegates first, then in its children.
            val container: Node = arg as FocusContainerNode
            // current starts at the container's own node and moves through its delegates that
            // carry the 0x400 kind bit; stack holds extra delegates when one node has more than
            // one such delegate.
            var current: Node? = container.node
            var stack: ArrayVector? = null
            // found stays false unless a focus request or moveFocus produces a value.
            var found = false
            search@ while (true) {
                // count is reset on every pass because it counts the matching delegates of the
                // single node expanded in that pass.
                var count = 0
                val option = FocusOption.standard
                // A null current means the delegate search is exhausted, so the children phase
                // runs, and it ends the whole search whatever it finds.
                if (current == null) {
                    val self = container.node
                    if (!self.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    // Depth-first stack of branches, seeded with the direct child when present,
                    // otherwise with the children NodeUtils.addChildren adds; removing from the
                    // end visits the last one pushed first.
                    val branches = ArrayVector(arrayOfNulls<Node>(16))
                    val child = self.child
                    if (child == null) {
                        NodeUtils.addChildren(branches, self)
                    } else {
                        branches.add(child)
                    }
                    children@ while (branches.isNotEmpty()) {
                        val branch = branches.removeAt(branches.size - 1) as Node
                        // When a branch's aggregateChildKindSet lacks the 0x400 bit, its chain is
                        // not scanned and only its children are queued.
                        if ((branch.aggregateChildKindSet and 0x400) == 0) {
                            NodeUtils.addChildren(branches, branch)
                            continue@children
                        }
                        // Walks the branch's child chain to the first node with the bit and
                        // searches that node's delegates; the break after the delegation loop
                        // stops the chain walk at that node even if no FocusTarget turned up.
                        var next: Node? = branch
                        while (next != null) {
                            if ((next.kindSet and 0x400) != 0) {
                                var delegates: ArrayVector? = null
                                delegation@ while (next != null) {
                                    // The first FocusTarget reached decides the result: a
                                    // focusable one is asked for focus, leaving found false if the
                                    // request yields null; otherwise focus is moved from it with 7
                                    // and the standard option.
                                    if (next is FocusTarget) {
                                        if (next.properties().canFocus) {
                                            val requested = FocusRequests.tryRequest(next)
                                            if (requested != null) {
                                                found = requested
                                            }
                                            break@search
                                        }
                                        found = FocusTraversal.moveFocus(next, 7, option)
                                        break@search
                                    }
                                    if ((next.kindSet and 0x400) != 0 && next is DelegatingNode) {
                                        var delegate = next.delegate
                                        var matched = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                // One matching delegate is followed directly; from
                                                // the second on, the pending one and each further
                                                // one are pushed and taken later last-in-first-out.
                                                // Example: delegates A and B both match, next
                                                // becomes A, then A and B are pushed and B is popped
                                                // first.
                                                if (++matched == 1) {
                                                    next = delegate
                                                } else {
                                                    if (delegates == null) {
                                                        delegates = ArrayVector(arrayOfNulls<Node>(16))
                                                    }
                                                    if (next != null) {
                                                        delegates.add(next)
                                                        next = null
                                                    }
                                                    delegates.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (matched == 1) {
                                            continue@delegation
                                        }
                                    }
                                    // Reached when next is not a delegating node or had zero or
                                    // several matching delegates; a null pop ends the delegation
                                    // loop.
                                    next = NodeUtils.popOrNull(delegates)
                                }
                                break
                            }
                            next = next.child
                        }
                    }
                    // The search ends here even when no branch held a FocusTarget, so found stays
                    // false.
                    break@search
                }
                // A node that is not a FocusTarget is expanded through its matching delegates
                // using the same follow-one, push-many rule as the children phase.
                if (current !is FocusTarget) {
                    if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                        var delegate = current.delegate
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                if (++count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = ArrayVector(arrayOfNulls<Node>(16))
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue@search
                        }
                    }
                    current = NodeUtils.popOrNull(stack)
                    continue@search
                }
                // A FocusTarget that cannot take focus hands over to moveFocus; one that can is
                // asked for focus, and a null answer leaves found false.
                if (!current.properties().canFocus) {
                    found = FocusTraversal.moveFocus(current, 7, option)
                    break@search
                }
                val requested = FocusRequests.tryRequest(current) ?: break@search
                found = requested
                break@search
            }
            found
        }
        // Returns the fragment's arguments Bundle; branches 5, 6, 7, 21 and 23 do the same for
        // other fragment types, each throwing IllegalStateException naming the fragment when no
        // arguments were set.
        2 -> {
            val fragment: Fragment = arg as ScreenFragment
            fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        // Owner providers here and in branches 4, 19, 22 and else call another lambda and cast its
        // result to ViewModelStoreOwner, so a result of another type throws ClassCastException.
        3 -> (arg as ScreenOwnerLambda).invoke() as ViewModelStoreOwner
        4 -> (arg as ScreenParentOwnerLambda).invoke() as ViewModelStoreOwner
        5 -> {
            val fragment: Fragment = arg as ArgumentsDialogFragment
            fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        6 -> {
            val fragment: Fragment = arg as OptionsDialogFragment
            fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        7 -> {
            val fragment: Fragment = arg as SelectionDialogFragment
            fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        // Compares the host's recorded childCount with the root's current folded children; on a
        // mismatch every slot is flagged for recomposition and a remeasure is scheduled unless one
        // is already pending. Example: childCount 3 while the root now has 4 children, so all
        // slots are flagged.
        8 -> {
            val host = (arg as SubcomposeState).state()
            val root = host.root
            val currentCount = (root.foldedChildren() as VectorListView).vector.size
            if (host.childCount != currentCount) {
                val iterator = host.slots.entries.iterator()
                while (iterator.hasNext()) {
                    (iterator.next().value as SlotInfo).forceRecompose = true
                }
                if (!root.layoutDelegate.remeasurePending) {
                    LayoutNode.scheduleRemeasure(root, false, 7)
                }
            }
            Unit
        }
        9 -> {
            val manager = arg as ModifierLocalTracker
            var index = 0
            // invalidateScheduled is cleared first so a change recorded while this pass runs can
            // schedule another pass.
            manager.invalidateScheduled = false
            // A set, so a consumer reached through several inserted or removed entries is notified
            // once.
            val consumers = HashSet<LocalConsumerNode>()
            val insertedNodes = manager.insertedNodes
            val insertedCount = insertedNodes.size
            val insertedKeys = manager.insertedKeys
            // insertedNodes and insertedKeys are parallel lists where position i of each forms one
            // pair; the do-while runs only after the count check shows at least one entry, and
            // detached heads are skipped.
            if (insertedCount > 0) {
                val content = insertedNodes.content
                var position = 0
                do {
                    val layoutNode = content[position] as LayoutNode
                    val key = insertedKeys.content[position] as LocalKey
                    val head = layoutNode.nodes.head
                    if (head.isAttached) {
                        LocalManager.collectConsumers(head, key, consumers)
                    }
                } while (++position < insertedCount)
            }
            // Both lists are cleared even when no node was attached, so the pairs handled here are
            // not seen by the next pass.
            insertedNodes.clear()
            insertedKeys.clear()
            val removedNodes = manager.removedNodes
            val removedCount = removedNodes.size
            val removedKeys = manager.removedKeys
            // Removed entries start the consumer search at the recorded node itself rather than at
            // the head of a layout node's chain.
            if (removedCount > 0) {
                val content = removedNodes.content
                do {
                    val node: Node = content[index] as LocalConsumerNode
                    val key = removedKeys.content[index] as LocalKey
                    if (node.isAttached) {
                        LocalManager.collectConsumers(node, key, consumers)
                    }
                } while (++index < removedCount)
            }
            removedNodes.clear()
            removedKeys.clear()
            // Notifications go out only after both list pairs have been emptied.
            for (consumer in consumers) {
                consumer.notifyChange()
            }
            Unit
        }
        10 -> {
            // Marks the children dirty on the measure pass and, when a lookahead pass exists, on
            // that pass too.
            val delegate = (arg as LayoutNode).layoutDelegate
            delegate.measurePass.childrenDirty = true
            val lookahead = delegate.lookaheadPass
            if (lookahead != null) {
                lookahead.childrenDirty = true
            }
            Unit
        }
        11 -> {
            val pass = arg as MeasurePassDelegate
            val delegate = pass.layoutDelegate
            var index = 0
            // Before placing, each child keeps its old order in previousPlaceOrder and is reset to
            // Int.MAX_VALUE and unplaced; children used in a layout block drop back to NotUsed.
            delegate.placedChildCount = 0
            val children = delegate.layoutNode.childrenVector()
            val childCount = children.size
            if (childCount > 0) {
                val content = children.content
                var position = 0
                do {
                    val child = (content[position] as LayoutNode).layoutDelegate.measurePass
                    child.previousPlaceOrder = child.placeOrder
                    child.placeOrder = Int.MAX_VALUE
                    child.isPlaced = false
                    if (child.usageState == UsageState.InLayoutBlock) {
                        child.usageState = UsageState.NotUsed
                    }
                } while (++position < childCount)
            }
            // The reset above must precede placeChildren, because placing assigns the orders that
            // are compared below.
            pass.dispatchPhase(PlacementHooks.beforePlace)
            pass.innerCoordinator().placementResult().placeChildren()
            val parent = pass.layoutDelegate.layoutNode
            val placed = parent.childrenVector()
            val placedCount = placed.size
            if (placedCount > 0) {
                val content = placed.content
                do {
                    val node = content[index] as LayoutNode
                    // Any change of order invalidates the parent's layer and measure. Example: a
                    // child placed third last pass but not placed now still has Int.MAX_VALUE, so
                    // the parent is invalidated and the child is marked detached.
                    if (node.layoutDelegate.measurePass.previousPlaceOrder != node.placeOrder()) {
                        parent.invalidateLayer()
                        parent.invalidateMeasure()
                        if (node.placeOrder() == Int.MAX_VALUE) {
                            node.layoutDelegate.measurePass.markDetached()
                        }
                    }
                } while (++index < placedCount)
            }
            pass.dispatchPhase(PlacementHooks.afterPlace)
            Unit
        }
        12 -> {
            val delegate = arg as LayoutDelegate
            // Measures through the owner that requireOwner returns, using the delegate's current
            // constraints.
            delegate.requireOwner().measure(delegate.constraints)
            Unit
        }
        13 -> {
            // The scope is shared, so the outline must be recomputed after the block runs to
            // reflect the shape, size, layout direction and density the block just set.
            val scope = NodeCoordinator.sharedGraphicsScope
            (arg as (GraphicsScope) -> Any?).invoke(scope)
            scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
            Unit
        }
        14 -> {
            // Builds high shifted left 64 bits, OR middle shifted left 32, OR low, each part
            // widened to Long first. Example: high 1, middle 2, low 3 gives 2^64 + 2·2^32 + 3.
            val value = arg as PackedValue
            BigInteger.valueOf(value.high.toLong()).shiftLeft(32).or(BigInteger.valueOf(value.middle.toLong())).shiftLeft(32)
                .or(BigInteger.valueOf(value.low.toLong()))
        }
        // Only checks that arg is an AnalyticsHomeFragment and returns it unchanged.
        15 -> arg as AnalyticsHomeFragment
        // Chains to another MultiTaskLambda, whose own id picks the branch; its result must be a
        // ViewModelStoreOwner.
        16 -> (arg as MultiTaskLambda).invoke() as ViewModelStoreOwner
        17 -> {
            arg as PlatformHandle
            Unit
        }
        // Builds a StateHolderImpl over the registry, starting from an empty map.
        18 -> StateHolderImpl(arg as StateRegistry, emptyMap())
        19 -> (arg as PickerOwnerLambda).invoke() as ViewModelStoreOwner
        20 -> {
            val node = arg as SelectionNode
            // Dropping the cached layout forces it to be rebuilt before draw, semantics and
            // measure are invalidated; the branch always returns true.
            node.cachedLayout = null
            DrawInvalidator.invalidateDraw(node)
            SemanticsInvalidator.invalidateSemantics(node)
            MeasureInvalidator.invalidateMeasure(node)
            true
        }
        21 -> {
            val fragment: Fragment = arg as RangeSelectorDialogFragment
            fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        22 -> (arg as PanelOwnerLambda).invoke() as ViewModelStoreOwner
        23 -> {
            val fragment: Fragment = arg as RecordIdPickerFragment
            fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        24 -> {
            val state = arg as ToggleState
            // Reads the current value, negates it and writes it back, so false becomes true and
            // true becomes false; a non-Boolean value throws ClassCastException.
            val toggled = !(state.checked.value as Boolean)
            state.checked.value = toggled
            Unit
        }
        25 -> {
            MeasureInvalidator.invalidateMeasure(arg as ToggleNode)
            Unit
        }
        // Looks up the InputMethodManager through the context of the keyboard host's target, which
        // must be a View.
        26 -> ((arg as KeyboardHost).target as View).context.getSystemService("input_method") as InputMethodManager
        // Creates a connection on the service's view with fullEditor set to false.
        27 -> BaseInputConnection((arg as TextInputService).view, false)
        // Allocates a null-filled ValueBox array with one slot per stream.
        28 -> arrayOfNulls<ValueBox>((arg as Array<Stream>).size)
        else -> (arg as SheetOwnerLambda).invoke() as ViewModelStoreOwner
    }
}
