/*
 * Draw callback that first draws the scope's existing content, then draws the BitmapImage held in
 * elementRef at call time on top, using startTime and the tint filter, shifted on the canvas by
 * the left and top of offset.
 */
package app.lambdas

import canvas.DrawCanvas
import drawing.DrawDefaults
import drawscope.DrawingScope
import geometry.BoundsRect
import graphics.BitmapImage
import graphics.TintFilter

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DrawTransformLambda(
    @JvmField val offset: BoundsRect,
    @JvmField val elementRef: Ref.ObjectRef<Any?>,
    @JvmField val startTime: Long,
    @JvmField val drawState: TintFilter,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as DrawingScope
        drawScope.drawContent()
        val canvas = offset
        val element = elementRef
        val startOffset = startTime
        val state = drawState
        val node = drawScope.drawContext
        val layout = node.state.canvas as DrawCanvas
        val dX = canvas.left
        val dY = canvas.top
        layout.translate(dX, dY)
        // The finally block translates back by the same amounts, so the canvas is restored even if
        // drawImage throws.
        try {
            DrawDefaults.drawImage(
                drawScope,
                element.element as BitmapImage,
                startOffset,
                0L,
                0f,
                state,
                0,
                890,
            )
        } finally {
            (node.state.canvas as DrawCanvas).translate(-dX, -dY)
        }
        return Unit
    }
}
