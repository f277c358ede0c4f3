package R;

/**
 * Gives a size for the item at index, taking layout direction into account.
 */
public interface SizeCalculator {
    int calculateSize(X0.h_2 scope, long constraints, int index, X0.j layoutDirection);
}
