/*
 * Coroutine body that emits a press event for a pressable node, sometimes after a delay. On first
 * entry it walks up the node's ancestors, handing each traversable node keyed with
 * TraverseKeys.containerKey to an AncestorVisitor that shares a BooleanRef; if that flag stays
 * false, it climbs the Android view parents and asks each ViewGroup whether child pressed state
 * should be delayed. When either check says yes, it suspends for PressTimings.pressDelay. It then
 * builds a PressEvent at position, emits it through source and stores it in
 * dispatcher.currentPress. label records where to resume, and pendingState carries the event
 * across the emit suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import android.view.ViewGroup
import android.view.ViewParent
import collection.ArrayVector
import concurrency.Delays
import concurrency.TaskScope
import interaction.EventEmitter
import interaction.PressEvent
import layout.DelegatingNode
import layout.LayoutNode
import layout.NodeUtils
import layout.TraversableNode
import modifier.Node
import traversal.TraverseKeys
import viewnodes.NodeViews
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

/**
 * Arity 2 matches invoke(scope, continuation); the three captured values are copied into every
 * instance that create makes.
 */
class PressedStateSuspendLambda(
    @JvmField val dispatcher: PressableNode,
    @JvmField val position: Long,
    @JvmField val source: EventEmitter,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 on first entry, 1 after the delay, 2 after emit; any other value throws.
     */
    @JvmField
    var label = 0

    /**
     * Holds the emitted event so case 2 can publish it after emit resumes.
     */
    @JvmField
    var pendingState: PressEvent? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended: Any = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                // Delay the press when a matching ancestor asks for it or a parent view delays child pressed state.
                val ref = Ref.BooleanRef()
                val key = TraverseKeys.containerKey
                val visitor = AncestorVisitor(ref)
                val self = dispatcher.node
                if (!self.isAttached) {
                    throw IllegalStateException("visitAncestors called on an unattached node")
                }
                var ancestor: Node? = self.parent
                var layoutNode: LayoutNode? = NodeUtils.requireLayoutNode(dispatcher)
                ancestors@ while (layoutNode != null) {
                    // A layout node whose head aggregate kind set lacks the 0x40000 bit has no
                    // matching node in its chain, so its chain is skipped.
                    if ((layoutNode.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                        while (ancestor != null) {
                            if ((ancestor.kindSet and 0x40000) != 0) {
                                var current: Node? = ancestor
                                var stack: ArrayVector? = null
                                delegation@ while (current != null) {
                                    if (current is TraversableNode) {
                                        // Only traversable nodes whose key equals containerKey
                                        // reach the visitor, and a false answer stops the entire
                                        // ancestor walk.
                                        if (key == current.traverseKey() && !(visitor.invoke(current) as Boolean)) {
                                            break@ancestors
                                        }
                                    } else if ((current.kindSet and 0x40000) != 0 && current is DelegatingNode) {
                                        var delegate = current.delegate
                                        var matched = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x40000) != 0) {
                                                if (++matched == 1) {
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
                                        if (matched == 1) {
                                            continue@delegation
                                        }
                                    }
                                    current = NodeUtils.popOrNull(stack)
                                }
                            }
                            // Moves up within the current chain through parent links.
                            ancestor = ancestor.parent
                        }
                    }
                    // After the chain is used up, the walk moves to the parent layout node and
                    // resumes from the tail of its chain; with no parent, ancestor becomes null
                    // and the loop ends.
                    layoutNode = layoutNode.parentNode()
                    if (layoutNode != null) {
                        val chain = layoutNode.nodes
                        if (chain != null) {
                            ancestor = chain.tail
                            continue@ancestors
                        }
                    }
                    ancestor = null
                }
                val shouldDelay: Boolean
                if (!ref.element) {
                    PressTimings.containerCheck
                    // Stops at the first parent that is not a ViewGroup, so the climb ends at the
                    // view root.
                    var parent: ViewParent? = NodeViews.requireView(dispatcher).parent
                    var delayed = false
                    while (true) {
                        if (parent !is ViewGroup) {
                            break
                        }
                        if (parent.shouldDelayChildPressedState()) {
                            delayed = true
                            break
                        }
                        parent = parent.parent
                    }
                    shouldDelay = delayed
                } else {
                    shouldDelay = true
                }
                if (shouldDelay) {
                    val delay = PressTimings.pressDelay
                    // label is set before delaying so a suspended delay resumes in case 1; if
                    // delayFor returns without suspending, the code falls straight through to the
                    // emit.
                    label = 1
                    if (Delays.delayFor(delay, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
            }
            // Rethrows a failed or cancelled delay; otherwise falls through to emit the event.
            1 -> result.throwOnFailure()
            2 -> {
                // Reads the event saved before emit suspended; a failure from emit is rethrown
                // before currentPress is set.
                val state = pendingState
                result.throwOnFailure()
                dispatcher.currentPress = state
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val event = PressEvent(position)
        pendingState = event
        // label 2 is set before emit so a suspended emit resumes in case 2, which publishes
        // pendingState instead of building a new event.
        label = 2

        val outcome: Any? = source.emit(event, this)
        if (outcome === coroutineSuspended) {
            return coroutineSuspended
        }
        dispatcher.currentPress = event
        return Unit
    }

    /**
     * The scope value is ignored; only the completion changes between copies.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PressedStateSuspendLambda(dispatcher, position, source, completion as Continuation<Any?>)

    /**
     * Each call builds a fresh instance through create, so it starts at label 0 with no pending
     * event.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as TaskScope, p2 as Continuation<*>) as PressedStateSuspendLambda)
            .invokeSuspend(Result.success(Unit))
}
