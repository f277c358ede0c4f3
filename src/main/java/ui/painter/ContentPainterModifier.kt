/*
 * Fits a painter into its layout node. Measure narrows the incoming constraints to the painter's
 * scaled size. The intrinsic queries report at least that scaled size, and draw paints the scaled
 * painter at the aligned offset before the node's own content. computeScaledSize and constrainSize
 * are the shared core of these methods. Both fall back to destination or constraint values when
 * the painter has no intrinsic size or an infinite or NaN dimension. Alignment is fixed to center
 * and alpha to 1, and equality compares painter, alignment, content scale and alpha.
 */
package ui.painter

import app.dispatch.InspectorDefaults
import app.shared.FilterPresenterBase
import com.bumptech.glide.c_2
import kotlin.math.roundToInt
import kotlin.text.g_2
import ui.alignment.Alignment
import ui.alignment.Alignments
import ui.draw.DrawModifier
import ui.geometry.Sizes
import ui.graphics.DrawTransform
import ui.intsize.IntSizes
import ui.layout.LayoutModifier
import ui.layout.MeasureResult
import ui.layout.MeasureScope
import ui.layout.Measurable
import ui.layout.PlacementLambda
import ui.layout.ScaleFactors
import ui.layout.TextOverflowStyle
import ui.node.ContentDrawScope
import ui.node.NodeInfo
import ui.unit.Constraints
import util.ToastUtils

/**
 * Sizes and draws a [Painter] scaled by [contentScale] and aligned to the center.
 * The packed value 9205357640488583168L marks a painter without an intrinsic size.
 */
class ContentPainterModifier(
    val painter: Painter,
    val contentScale: TextOverflowStyle
) : FilterPresenterBase(InspectorDefaults.NONE), LayoutModifier, DrawModifier
{
    val alignment: Alignment = Alignments.center
    val alpha: Float = 1.0f

    // Translates the canvas by the aligned offset, draws the painter, then translates back before
    // drawing the content. The painter receives the unrounded scaled size, while the rounded sizes
    // are used only to compute the offset.
    override fun draw(scope: ContentDrawScope) {
        val drawScope = scope.canvasDrawScope
        val scaledSize = computeScaledSize(drawScope.size())
        val srcSize = IntSizes.pack(
            Sizes.width(scaledSize).roundToInt(),
            Sizes.height(scaledSize).roundToInt()
        )
        val canvasSize = drawScope.size()
        val dstSize = IntSizes.pack(
            Sizes.width(canvasSize).roundToInt(),
            Sizes.height(canvasSize).roundToInt()
        )
        val layoutDirection = scope.layoutDirection
        val alignedPosition = alignment.align(srcSize, dstSize, layoutDirection)
        // The aligned position packs x into the high and y into the low 32 bits
        val dx = (alignedPosition shr 32).toInt().toFloat()
        val dy = (alignedPosition and 0xffffffffL).toInt().toFloat()
        (drawScope.drawContext.transform as DrawTransform).translate(dx, dy)
        painter.draw(scope, scaledSize, alpha, null)
        (drawScope.drawContext.transform as DrawTransform).translate(-dx, -dy)
        // Called after the translate-back, so the node's content is not shifted by the painter's
        // offset.
        scope.drawContent()
    }

    override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        // The child is measured with the narrowed constraints and laid out at the width and height
        // it chose.
        val placeable = measurable.measure(constrainSize(constraints))
        return MeasureScope.layout(scope, placeable.width, placeable.height, PlacementLambda(placeable, 8))
    }

    override fun maxIntrinsicHeight(
        node: NodeInfo,
        meta: Measurable,
        width: Int
    ): Int {
        // Without an intrinsic size the query passes straight through to the child. Otherwise the
        // child is asked with constraints narrowed for the given width. The answer is the larger
        // of the child's height and the painter's scaled height at that width.
        return if (painter.intrinsicSize() != 9205357640488583168L) {
            val height = meta.maxIntrinsicHeight(
                Constraints.maxWidth(constrainSize(c_2.b(width, 0, 13)))
            )
            maxOf(Sizes.height(computeScaledSize(ToastUtils.size(width.toFloat(), height.toFloat()))).roundToInt(), height)
        } else {
            meta.maxIntrinsicHeight(width)
        }
    }

    override fun maxIntrinsicWidth(
        node: NodeInfo,
        meta: Measurable,
        height: Int
    ): Int {
        // Mirrors maxIntrinsicHeight with the axes swapped: the height is held and widths are
        // compared.
        return if (painter.intrinsicSize() != 9205357640488583168L) {
            val width = meta.maxIntrinsicWidth(
                Constraints.maxHeight(constrainSize(c_2.b(0, height, 7)))
            )
            maxOf(Sizes.width(computeScaledSize(ToastUtils.size(width.toFloat(), height.toFloat()))).roundToInt(), width)
        } else {
            meta.maxIntrinsicWidth(height)
        }
    }

    override fun minIntrinsicWidth(
        node: NodeInfo,
        meta: Measurable,
        height: Int
    ): Int {
        // Same as maxIntrinsicWidth, but asks the child for its minimum intrinsic width.
        return if (painter.intrinsicSize() != 9205357640488583168L) {
            val width = meta.minIntrinsicWidth(
                Constraints.maxHeight(constrainSize(c_2.b(0, height, 7)))
            )
            maxOf(Sizes.width(computeScaledSize(ToastUtils.size(width.toFloat(), height.toFloat()))).roundToInt(), width)
        } else {
            meta.minIntrinsicWidth(height)
        }
    }

    override fun minIntrinsicHeight(
        node: NodeInfo,
        meta: Measurable,
        width: Int
    ): Int {
        // Same as maxIntrinsicHeight, but asks the child for its minimum intrinsic height.
        return if (painter.intrinsicSize() != 9205357640488583168L) {
            val desiredHeight = meta.minIntrinsicHeight(
                Constraints.maxWidth(constrainSize(c_2.b(width, 0, 13)))
            )
            maxOf(Sizes.height(computeScaledSize(ToastUtils.size(width.toFloat(), desiredHeight.toFloat()))).roundToInt(), desiredHeight)
        } else {
            meta.minIntrinsicHeight(width)
        }
    }

    // Compares the same four fields that hashCode mixes, so equal modifiers hash alike.
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ContentPainterModifier -> false
        else -> painter == other.painter &&
                alignment == other.alignment &&
                contentScale == other.contentScale &&
                alpha.equals(other.alpha)
    }

    // Combines the fields in the same order as equals, with a multiplier of 31 at each step. Alpha
    // enters at the last step.
    override fun hashCode(): Int {
        var result = painter.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        return g_2.a(31 * result, alpha, 31)
    }

    override fun toString(): String =
        "ContentPainterModifier(painter=$painter, " +
                "alignment=$alignment, " +
                "contentScale=$contentScale, " +
                "alpha=$alpha, " +
                "colorFilter=null)"

    /**
     * Compute the size of the painter scaled with the current content scale
     * to fit into the given destination size.
     */
    fun computeScaledSize(dstSize: Long): Long {
        // Return zero for the size if the destination is empty
        if (Sizes.isEmpty(dstSize)) {
            // An empty destination gives a zero size, whatever the painter's intrinsic size.
            return 0L
        }

        val intrinsicSize = painter.intrinsicSize()
        if (intrinsicSize == 9205357640488583168L) {
            // If this `Painter` does not have the intrinsic size, we return the given size as is.
            return dstSize
        }

        val intrinsicWidth = Sizes.width(intrinsicSize)
        // Only an infinite or NaN axis is replaced by the destination's value for that axis. An
        // intrinsic width that is infinite, with a height of 100 and a destination of 300x400,
        // gives a source of 300x100.
        val srcWidth = if (intrinsicWidth.isInfinite() || intrinsicWidth.isNaN()) {
            Sizes.width(dstSize)
        } else {
            intrinsicWidth
        }
        val intrinsicHeight = Sizes.height(intrinsicSize)
        val srcSize = ToastUtils.size(
            srcWidth,
            if (intrinsicHeight.isInfinite() || intrinsicHeight.isNaN()) Sizes.height(dstSize) else intrinsicHeight
        )
        // The content scale computes factors from the source and destination sizes, and the source
        // is multiplied by those factors.
        return ScaleFactors.times(srcSize, contentScale.scaleFactor(srcSize, dstSize))
    }

    /**
     * Modify the given constraints to fit the size of the [Painter].
     * Constraints fixed in both dimensions are returned unchanged.
     */
    fun constrainSize(constraints: Long): Long {
        val hasFixedWidth = Constraints.hasFixedWidth(constraints)
        val hasFixedHeight = Constraints.hasFixedHeight(constraints)

        if (hasFixedWidth && hasFixedHeight) {
            return constraints
        }

        val isBounded = Constraints.hasBoundedWidth(constraints) && Constraints.hasBoundedHeight(constraints)

        val intrinsicSize = painter.intrinsicSize()
        if (intrinsicSize != 9205357640488583168L) {
            val srcWidth: Float
            val srcHeight: Float
            // Reached only when exactly one axis is fixed, because constraints fixed on both axes
            // returned earlier.
            if (isBounded && (hasFixedWidth || hasFixedHeight)) {
                // If the layout is fixed in one direction, scale into the maximum bounded size
                srcWidth = Constraints.maxWidth(constraints).toFloat()
                srcHeight = Constraints.maxHeight(constraints).toFloat()
            } else {
                // Otherwise use the intrinsic size, clamped to the constraints
                val intrinsicWidth = Sizes.width(intrinsicSize)
                val intrinsicHeight = Sizes.height(intrinsicSize)
                // An intrinsic width of 500 with constraints of 0..300 becomes 300. A width that
                // is infinite or NaN falls back to the minimum, not the maximum.
                srcWidth = if (!intrinsicWidth.isInfinite() && !intrinsicWidth.isNaN()) {
                    intrinsicWidth.coerceIn(
                        Constraints.minWidth(constraints).toFloat(),
                        Constraints.maxWidth(constraints).toFloat()
                    )
                } else {
                    Constraints.minWidth(constraints).toFloat()
                }
                srcHeight = if (!intrinsicHeight.isInfinite() && !intrinsicHeight.isNaN()) {
                    intrinsicHeight.coerceIn(
                        Constraints.minHeight(constraints).toFloat(),
                        Constraints.maxHeight(constraints).toFloat()
                    )
                } else {
                    Constraints.minHeight(constraints).toFloat()
                }
            }

            // Scales the painter into the chosen box. The rounded width and height are then
            // combined with the original constraints to form the returned constraints.
            val scaledSize = computeScaledSize(ToastUtils.size(srcWidth, srcHeight))
            return Constraints.copy(
                constraints,
                c_2.m(Sizes.width(scaledSize).roundToInt(), constraints),
                0,
                c_2.l(Sizes.height(scaledSize).roundToInt(), constraints),
                0,
                10
            )
        }

        if (isBounded) {
            // Without an intrinsic size, occupy the whole bounded area
            return Constraints.copy(
                constraints,
                Constraints.maxWidth(constraints),
                0,
                Constraints.maxHeight(constraints),
                0,
                10
            )
        }
        // Unbounded constraints for a painter with no intrinsic size pass through unchanged.
        return constraints
    }
}
