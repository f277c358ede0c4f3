/*
 * Called per animation frame, it turns the gap between the target and the running total into an
 * offset and dispatches it through the scope's controller.
 */
package app.coroutine

import kotlin.jvm.internal.Ref

class DragDeltaLambda(
    val total: Ref.FloatRef,
    val state: ScrollController,
    val scope: ChannelFlags
) : Function2<Float, Float, Unit> {

    override fun invoke(target: Float, dt: Float) {
        val converted = state.toOffset(
            state.applyDirection(
                target - total.element
            )
        )

        val controller = scope.controller
        // total grows by what dispatchScroll returned, not by the gap requested, so any shortfall
        // stays in the next frame's gap.
        total.element += state.applyDirection(
            state.toDelta(
                ScrollController.dispatchScroll(
                    controller,
                    controller.scrollScope,
                    converted,
                    1
                )
            )
        )
    }
}
