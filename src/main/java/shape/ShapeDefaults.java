/*
 * Holds the PILL shape, one 50 percent corner size shared by all four corners.
 */
package shape;

public abstract class ShapeDefaults {
    public static final CornerShape PILL;

    static {
        RelativeCornerSize relativeCornerSize = new RelativeCornerSize(50);
        PILL = new CornerShape(relativeCornerSize, relativeCornerSize, relativeCornerSize, relativeCornerSize);
    }
}
