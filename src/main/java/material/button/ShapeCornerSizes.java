/*
 * Immutable holder for the four corner sizes of a shape, plus a shared zero-size corner constant.
 */
package material.button;

import shape.AbsoluteCornerSize;
import shape.CornerSize;

public final class ShapeCornerSizes {
    public static final AbsoluteCornerSize ZERO_CORNER = new AbsoluteCornerSize(0.0f);

    public final CornerSize topLeftCorner;
    public final CornerSize bottomLeftCorner;
    public final CornerSize bottomRightCorner;
    public final CornerSize topRightCorner;

    /**
     * Arguments come in the order top-left, bottom-right, top-right, bottom-left, which differs
     * from the field order, so callers must follow this signature.
     */
    public ShapeCornerSizes(CornerSize topLeftCorner, CornerSize bottomRightCorner, CornerSize topRightCorner, CornerSize bottomLeftCorner) {
        this.topLeftCorner = topLeftCorner;
        this.topRightCorner = topRightCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.bottomRightCorner = bottomRightCorner;
    }
}
