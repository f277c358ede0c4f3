/*
 * Turns a corner size into pixels from a packed shape size and density.
 */
package shape;

import unit.DensityScale;

public interface CornerSize {
    float toPx(long size, DensityScale density);
}
