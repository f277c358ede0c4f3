package R;

/**
 * Like SizeCalculator, but the size does not depend on layout direction.
 */
public interface IntrinsicSizeCalculator {
    int calculateIntrinsicSize(X0.h_2 scope, long constraints, int index);
}
