/*
 * Corner size given as a percentage of the minDimension taken from the packed long size; the
 * density argument is not used.
 */
package shape;

import unit.DensityScale;

import geometry.PackedSize;

public final class RelativeCornerSize implements CornerSize {
    public final float percent;

    public RelativeCornerSize(float percent) {
        this.percent = percent;
        // The check runs right after assignment, so no out-of-range instance leaves construction;
        // 0 and 100 themselves are accepted.
        if (percent < 0.0f || percent > 100.0f) {
            throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public final float toPx(long size, DensityScale density) {
        float minDimension = PackedSize.minDimension(size);
        // With percent 25 and a minDimension of 80, the result is 0.25 times 80, which is 20
        // pixels.
        return this.percent / 100.0f * minDimension;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeCornerSize)) {
            return false;
        }
        // Float.compare matches the Float.hashCode used below, which keeps equal instances hashing
        // alike.
        return Float.compare(this.percent, ((RelativeCornerSize) obj).percent) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.percent);
    }

    public final String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
