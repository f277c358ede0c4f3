/*
 * Converts distance to a float delta and animates from 0 to it, letting DragDeltaLambda scroll
 * each frame's change.
 */
package app.coroutine

import app.animation.AnimationRunner
import kotlin.jvm.internal.Ref

suspend fun ChannelFlags.scrollLambda(state: ScrollController, distance: Long, total: Ref.FloatRef) {
    val delta = state.toDelta(
        distance
    )

    // total is shared with DragDeltaLambda, so afterwards it holds the sum of every frame's
    // dispatched amount.
    AnimationRunner.animate(
        0f,
        delta,
        DragDeltaLambda(
            total = total,
            state = state,
            scope = this@scrollLambda
        )
    )
}
