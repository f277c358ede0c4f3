/*
 * Corner size given as a fixed dp value that converts to pixels through the density alone,
 * ignoring the shape size.
 */
package shape;

import unit.DensityScale;

import unit.DpValues;

public final class AbsoluteCornerSize implements CornerSize {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float toPx(long shapeSize, DensityScale density) {
        return density.dpToPx(this.size);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AbsoluteCornerSize) {
            return DpValues.areEqual(this.size, ((AbsoluteCornerSize) obj).size);
        }
        return false;
    }

    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    /**
     * A size of 4 prints as CornerSize(size = 4.0.dp), because the float renders with its decimal
     * before the suffix.
     */
    public final String toString() {
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
