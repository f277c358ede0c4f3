/*
 * One-argument callback whose action is chosen by caseIndex, with receiver and extra as the two
 * captured values that each branch casts to its own types, so a wrong pairing fails with
 * ClassCastException only when invoked. Branches draw a path over content, remove an entry from a
 * registry or unregister a callback, register something and return a DisposeAction holding what
 * was registered, handle pointer velocity and scroll deltas, create and cache typefaces, and keep
 * paging load and block state. Branch 20 shuts down a recompose loop, and any index not matched
 * maps p1 through extra and hands the result to receiver's j.
 */
package app.lambdas

import android.content.Context
import android.graphics.Typeface
import android.view.View

import androidx.lifecycle.Lifecycle

import callbacks.ReadObserver
import checks.Preconditions
import composable.ComposableBlock
import coroutines.ResumeWaiter
import dispatch.HandlerContext
import drawing.DrawDefaults
import drawscope.DrawingScope
import fontcache.ResultCache
import fonts.DefaultFamily
import fonts.GenericFamily
import fonts.TypefaceRequest
import fonts.TypefaceResult
import geometry.AxisMath
import gestures.DeltaAccumulator
import gestures.DragDelta
import gestures.DragNode
import gestures.FlingRelease
import gestures.PressEntry
import gestures.PressTracker
import gestures.ScrollAxis
import gestures.ScrollingHolder
import gestures.ScrollingLogic
import graphics.DrawPath
import graphics.PaintBrush
import graphics.PathOutline
import insets.DisposeAction
import insets.InsetsHolder
import insets.InsetsSide
import insets.InsetsValue
import insets.SidedInsets
import interaction.InteractionEntry
import interaction.InteractionHub
import lazylayout.MeasuredItem
import listeners.ListenerList
import locals.ToastUtils
import packing.FloatPacking
import paging.AccessorTracker
import paging.BlockState
import paging.ErrorState
import paging.LoadKind
import paging.LoadStateSet
import paging.MediatorAccessor
import paging.PageError
import paging.PageSuccess
import paging.PagingState
import paging.PendingRequest
import paging.StateHolder
import paging.StateSnapshot
import placement.LayoutHelper
import placement.PlacementDefaults
import platform.CompositionWrapper
import platform.ConfigurationCallbacks
import platform.ContentWrapper
import platform.FrameClock
import platform.FrameEntry
import platform.FrameScheduler
import platform.MemoryCallbacks
import platform.PlatformLocals
import platform.ViewSettings
import platform.ViewTreeOwners
import pointer.PointerChange
import popup.AnchorPositioner
import popup.PopupHolder
import popupwindow.EmptyDisposable
import popupwindow.PopupLayout
import registry.EntrySet
import runnables.PendingRunnable
import runtime.CompositionState
import runtime.FrameAwaiter
import runtime.FrameAwaiters
import runtime.RecomposeLoop
import runtime.RunState
import runtime.ValueState
import support.ValuePair
import typefaces.TypefaceHelper
import units.OffsetMath
import units.VelocityMath
import velocity.DataPoint
import velocity.GestureTracker
import velocity.VelocityInput
import viewcompat.InsetsCompat
import viewcompat.ViewAccessibilityUtils

import java.util.ArrayList
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

class SwitchLambda(
    @JvmField val caseIndex: Int,
    @JvmField val receiver: Any?,
    @JvmField val extra: Any?,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    /**
     * Under the loop's stateLock, closeCause and runState are set together. When extra carries a
     * close cause, a non-null p1 cause is attached to it as suppressed unless it is a
     * CancellationException; e.g. an IOException in extra with a CancellationException in p1
     * leaves the IOException with no suppressed entry.
     */
    private fun onShutdown(p1: Any?): Any {
        var cause = p1 as Throwable?
        val n = receiver as RecomposeLoop
        val lock = n.stateLock
        val closeCause = extra as Throwable?
        synchronized(lock) {
            if (closeCause != null) {
                if (cause != null) {
                    // Cancellation is not recorded as a suppressed failure
                    if (cause is CancellationException) {
                        cause = null
                    }
                    if (cause != null) {
                        closeCause.addSuppressed(cause)
                    }
                }
            }
            // Set even when extra is null, so the loop's closeCause becomes null in that case.
            n.closeCause = closeCause
            n.runState.setState(RunState.ShutDown)
        }
        return Unit
    }

    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            // Branches 0 and 1 differ only in the path source: the outline's path here, receiver
            // itself in branch 1. Content is drawn first so the path lands on top of it.
            0 -> {
                val drawScope = p1 as DrawingScope
                drawScope.drawContent()
                DrawDefaults.drawPath(
                    drawScope,
                    (receiver as PathOutline).path,
                    extra as PaintBrush,
                    0f,
                    null,
                    60,
                )
                Unit
            }

            1 -> {
                val drawScope = p1 as DrawingScope
                drawScope.drawContent()
                DrawDefaults.drawPath(
                    drawScope,
                    receiver as DrawPath,
                    extra as PaintBrush,
                    0f,
                    null,
                    60,
                )
                Unit
            }

            2 -> {
                (receiver as InteractionHub).release(extra as InteractionEntry)
                Unit
            }

            3 -> {
                (receiver as PressTracker).pressInteractions.remove(extra as PressEntry)
                Unit
            }

            // Adds the pointer change to the tracker, computes a velocity capped by the view's
            // maximum fling velocity on both axes, clears the tracker, and offers a FlingRelease
            // to the drag node's channel when one exists.
            4 -> {
                val m = p1 as PointerChange
                val n = receiver as GestureTracker
                VelocityInput.addChange(n, m)
                val q = PlatformLocals.viewSettingsKey
                val node = extra as DragNode
                val maxFlingVelocity = (ToastUtils.current(node, q) as ViewSettings).maximumFlingVelocity()
                val latestVelocity = FloatPacking.pack(maxFlingVelocity, maxFlingVelocity)
                // The > tests are also false for NaN, so a NaN or non-positive maximum on either
                // axis is rejected before any velocity is read.
                if (!(VelocityMath.x(latestVelocity) > 0f) || !(VelocityMath.y(latestVelocity) > 0f)) {
                    Preconditions.throwIllegalArgument(
                        "maximumVelocity should be a positive value. You specified=" +
                            VelocityMath.format(latestVelocity),
                    )
                    throw NullPointerException()
                }
                val maxVelocityX = VelocityMath.x(latestVelocity)
                val xTracker = n.xTracker
                val vx = xTracker.velocityFor(maxVelocityX)
                val maxVelocityY = VelocityMath.y(latestVelocity)
                val yTracker = n.yTracker
                // Both velocities are read before the sample arrays and indices below are cleared,
                // so the next gesture starts from empty history without losing this one's result.
                val velocity = FloatPacking.pack(vx, yTracker.velocityFor(maxVelocityY))
                (xTracker.samples as Array<DataPoint?>).fill(null)
                xTracker.sampleIndex = 0
                (yTracker.samples as Array<DataPoint?>).fill(null)
                yTracker.sampleIndex = 0
                n.lastTime = 0L
                val onFling = node.flingChannel
                // With no channel the tracker is still reset and the velocity is dropped.
                if (onFling != null) {
                    val b = VelocityMath.x(velocity)
                    val c = VelocityMath.y(velocity)
                    // NaN parts become 0, so a velocity of (NaN, 120) is sent as (0, 120).
                    val finalX = if (b.isNaN()) 0f else b
                    val finalY = if (c.isNaN()) 0f else c
                    val finalVelocity = FloatPacking.pack(finalX, finalY)
                    val fling = FlingRelease(finalVelocity)
                    onFling.offer(fling)
                }
                Unit
            }

            // The drag delta is projected one way for a Horizontal orientation and another way for
            // any other orientation. mode is set to 1 before the callback reads it, and the
            // callback is used only when it exists and the scroll state can move forward or
            // backward; otherwise the projected value goes through dispatchScroll.
            5 -> {
                val positionMs = (p1 as DragDelta).value
                val timeUs =
                    if ((extra as ScrollingLogic).orientation == ScrollAxis.Horizontal) {
                        AxisMath.project(1, positionMs)
                    } else {
                        AxisMath.project(2, positionMs)
                    }
                val t = receiver as ScrollingHolder
                t.logic.mode = 1
                val playerTracker = t.logic.callback
                if (playerTracker != null &&
                    (t.logic.scrollState.canScrollForward() || t.logic.scrollState.canScrollBackward())
                ) {
                    playerTracker.onScroll(
                        timeUs,
                        t.logic.mode,
                        t.logic.dispatcher,
                    )
                } else {
                    ScrollingLogic.dispatchScroll(t.logic, t.logic.scope, timeUs, 1)
                }
                Unit
            }

            6 -> {
                (p1 as Number).toLong()
                val n = receiver as DeltaAccumulator
                // The pending delta is read and reset to 0 before extra is called, so each
                // accumulated amount is delivered once; e.g. a pendingDelta of 3.5 is passed as
                // 3.5 and the holder is at 0 when the call begins.
                val delta = n.pendingDelta
                n.pendingDelta = 0f
                (extra as Function1<Float, Any?>).invoke(delta)
                Unit
            }

            7 -> {
                val n = receiver as InsetsHolder
                val rootView = extra as View
                // Reference counted: only the first access, when accessCount is 0, installs the
                // insets listener, requests insets if the view is already attached, and adds
                // attach-state and insets-animation callbacks. Every call increments the count and
                // returns a DisposeAction holding the holder and view.
                if (n.accessCount == 0) {
                    val views = ViewAccessibilityUtils.viewMap
                    val listener = n.insetsListener
                    InsetsCompat.setInsetsListener(rootView, listener)
                    if (rootView.isAttachedToWindow) {
                        rootView.requestApplyInsets()
                    }
                    rootView.addOnAttachStateChangeListener(listener)
                    ViewAccessibilityUtils.setInsetsAnimationCallback(rootView, listener)
                }
                n.accessCount++
                DisposeAction(0, n, rootView)
            }

            // Places each placeable of each measured item on the default layer, after markPlaced,
            // at the item's position combined through OffsetMath.plus with its visual offset and
            // then with the placeable's own offset.
            8 -> {
                val viewportSize = p1 as LayoutHelper
                val n = receiver as ArrayList<MeasuredItem>
                val scopesCount = n.size
                for (i in 0 until scopesCount) {
                    val scope = n[i]
                    // An item still at Int.MIN_VALUE fails with IllegalArgumentException before
                    // any of its placeables are placed, and items earlier in the list have already
                    // been placed by then.
                    if (scope.mainAxisPosition == Int.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first")
                    }
                    val rectList = scope.placeables
                    val rectListSize = rectList.size
                    for (k in 0 until rectListSize) {
                        val node = rectList[k]
                        val position = scope.position
                        val layoutCoordinates = scope.key
                        // requireNull throws ClassCastException when the provider finds content
                        // for this item's key.
                        StringBuilderUtils.requireNull(scope.itemProvider.content.find(layoutCoordinates))
                        val topLeft = OffsetMath.plus(position, scope.visualOffset)
                        val layer = PlacementDefaults.defaultLayer
                        LayoutHelper.markPlaced(viewportSize, node)
                        node.placeAt(OffsetMath.plus(topLeft, node.offset), 0f, layer)
                    }
                }
                (extra as ValueState<*>).value
                Unit
            }

            // Registration goes on the application context, not the given one, and the returned
            // DisposeAction holds the context and callbacks. Branch 10 does the same for memory
            // callbacks.
            9 -> {
                val n = receiver as Context
                n.applicationContext.registerComponentCallbacks(extra as ConfigurationCallbacks)
                DisposeAction(1, n, extra)
            }

            10 -> {
                val n = receiver as Context
                n.applicationContext.registerComponentCallbacks(extra as MemoryCallbacks)
                DisposeAction(2, n, extra)
            }

            // Branches 11 and 12 both drop a frame entry: here from the scheduler's list while
            // holding its lock, and in branch 12 from the choreographer.
            11 -> {
                val n = receiver as FrameScheduler
                val entry = extra as FrameEntry
                synchronized(n.lock) {
                    n.callbacks.remove(entry)
                }
                Unit
            }

            12 -> {
                (receiver as FrameClock).choreographer.removeFrameCallback(extra as FrameEntry)
                Unit
            }

            // Does nothing once disposed. Otherwise lastContent is updated. The first lifecycle
            // seen is stored and observed, with no content set here, and later calls set content
            // directly only if the new owner's lifecycle is at least CREATED.
            13 -> {
                val owner = (p1 as ViewTreeOwners).lifecycleOwner
                val n = receiver as CompositionWrapper
                if (!n.disposed) {
                    val lifecycle: Lifecycle = owner.lifecycle
                    val content = extra as ComposableBlock
                    n.lastContent = content
                    // A lifecycle from a different owner on a later call is not observed, because
                    // addedLifecycle keeps the first one.
                    if (n.addedLifecycle == null) {
                        n.addedLifecycle = lifecycle
                        lifecycle.addObserver(n)
                    } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        n.original.setContent(
                            ComposableBlock(
                                ContentWrapper(n, content, 1),
                                -2000640158,
                                true,
                            ),
                        )
                    }
                }
                Unit
            }

            14 -> {
                val n = receiver as EntrySet
                n.entries.remove(extra)
                DisposeAction(3, n, extra)
            }

            15 -> {
                val n = receiver as PopupHolder
                val snapshot = SidedInsets(extra as InsetsSide, p1 as InsetsValue)
                n.state.value = snapshot
                Unit
            }

            // A null family or a DefaultFamily gives TypefaceHelper's default with the requested
            // weight and style, a GenericFamily is created by its name, and any other family
            // throws IllegalStateException.
            16 -> {
                val request = extra as TypefaceRequest
                val source = request.fontFamily
                val isDefault = if (source != null) source is DefaultFamily else true
                val style = request.fontStyle
                val weight = request.fontWeight
                val result: Typeface =
                    if (isDefault) {
                        TypefaceHelper.create(null, weight, style)
                    } else {
                        when (source) {
                            is GenericFamily -> TypefaceHelper.create(source.name, weight, style)
                            else -> throw IllegalStateException("Could not load font")
                        }
                    }
                TypefaceResult(result, 0)
            }

            17 -> {
                val outcome = p1 as TypefaceResult
                val n = receiver as ValuePair
                val lock = n.first as TypefaceHelper
                val cacheKey = extra as TypefaceRequest
                // Under the helper's lock, a cacheable result is stored for the request and a
                // non-cacheable one removes the key, so the cache keeps no older entry for that
                // request.
                synchronized(lock) {
                    val callback = n.second as ResultCache
                    if (outcome.cacheable) {
                        callback.put(cacheKey, outcome)
                    } else {
                        callback.remove(cacheKey)
                    }
                }
                Unit
            }

            18 -> {
                val n = receiver as FrameAwaiters
                val internalListener = extra as FrameAwaiter
                synchronized(n.lock) {
                    n.awaiters.remove(internalListener)
                    // pendingCount drops to 0 only when the last awaiter is removed, inside the
                    // same lock.
                    if (n.awaiters.isEmpty()) {
                        n.pendingCount.set(0)
                    }
                }
                Unit
            }

            19 -> {
                val n = receiver as ListenerList
                val listener = extra as ResumeWaiter
                synchronized(n.lock) {
                    (n.items as ArrayList<Any?>).remove(listener)
                }
                Unit
            }

            20 -> onShutdown(p1)

            // The read is recorded in the composition state first and then passed to the observer,
            // which may be null.
            21 -> {
                (receiver as CompositionState).recordRead(p1)
                (extra as ReadObserver?)?.onRead(p1)
                Unit
            }

            22 -> {
                (receiver as HandlerContext).handler.removeCallbacks(extra as PendingRunnable)
                Unit
            }

            // A null snapshot uses LoadStateSet.EMPTY as the source and null as the mediator. The
            // source set is copied with a mask picked by load type, the when covers every
            // LoadKind, and update's result is this branch's return value.
            23 -> {
                val states = p1 as StateSnapshot?
                val loadState = states?.source ?: LoadStateSet.EMPTY
                val prependState = states?.mediator
                val loadType = receiver as LoadKind
                val refreshLoadState =
                    when (loadType) {
                        LoadKind.APPEND -> LoadStateSet.copyMasked(loadState, 3)
                        LoadKind.PREPEND -> LoadStateSet.copyMasked(loadState, 5)
                        LoadKind.REFRESH -> LoadStateSet.copyMasked(loadState, 6)
                    }
                val n = extra as StateHolder
                StateHolder.update(n, states, refreshLoadState, prependState)
            }

            // Branches 24 and 25 both clear the pending request for the load type. Branch 24 marks
            // the type COMPLETED only when the end was reached and otherwise leaves its block
            // state unchanged, while branch 25 stores the page error.
            24 -> {
                val accessor = p1 as AccessorTracker
                val loadType = receiver as LoadKind
                accessor.clearPendingRequest(loadType)
                if ((extra as PageSuccess).endReached) {
                    accessor.setBlockState(loadType, BlockState.COMPLETED)
                }
                Unit
            }

            25 -> {
                val accessor = p1 as AccessorTracker
                val loadType = receiver as LoadKind
                accessor.clearPendingRequest(loadType)
                val error = (extra as PageError).error
                accessor.setError(loadType, ErrorState(error))
                Unit
            }

            // Returns true only when a new pending request is added. An existing request of the
            // same type just takes the newer paging state. Otherwise a non-refresh type in
            // REQUIRES_REFRESH is queued but false is returned, while UNBLOCKED types and REFRESH
            // in any state are queued only if no error is recorded once the refresh error is
            // cleared; e.g. APPEND in COMPLETED adds nothing.
            26 -> {
                val n = p1 as AccessorTracker
                val loadType = receiver as LoadKind
                val pagingState = extra as PagingState
                var added = false

                val currentTracker = n.pendingRequests.firstOrNull { it.loadType == loadType }
                if (currentTracker != null) {
                    currentTracker.pagingState = pagingState
                } else {
                    val currentState = n.blockStates[loadType.ordinal]
                    if (currentState == BlockState.REQUIRES_REFRESH &&
                        loadType != LoadKind.REFRESH
                    ) {
                        n.pendingRequests.add(PendingRequest(loadType, pagingState))
                    } else if (currentState == BlockState.UNBLOCKED ||
                        loadType == LoadKind.REFRESH
                    ) {
                        if (loadType == LoadKind.REFRESH) {
                            n.setError(LoadKind.REFRESH, null)
                        }
                        if (n.errors[loadType.ordinal] == null) {
                            added = n.pendingRequests.add(PendingRequest(loadType, pagingState))
                        }
                    }
                }
                added
            }

            27 -> {
                val state = p1 as AccessorTracker
                // refreshAllowed is cleared before launching, so repeated calls launch at most one
                // refresh until it is set true again.
                if (state.refreshAllowed) {
                    state.refreshAllowed = false
                    val n = receiver as MediatorAccessor
                    n.launch(
                        n.scope,
                        LoadKind.REFRESH,
                        extra as PagingState,
                    )
                }
                Unit
            }

            28 -> {
                // The provider is set before updatePosition so the new anchor is used, and the
                // branch returns an EmptyDisposable rather than a DisposeAction.
                val n = extra as AnchorPositioner
                (receiver as PopupLayout).setPositionProvider(n)
                (receiver as PopupLayout).updatePosition()
                EmptyDisposable()
            }

            else -> {
                val n = extra as Function1<Any?, Any?>
                val value = n.invoke(p1)
                (receiver as androidx.lifecycle.Y_2<Any?>).j(value)
                Unit
            }
        }
}
