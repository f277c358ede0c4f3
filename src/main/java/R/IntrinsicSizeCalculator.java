/*
 * Contract returning an int size from a scope, constraints and index.
 */
package R;

public interface IntrinsicSizeCalculator {
    int calculateIntrinsicSize(androidx.compose.ui.layout.IntrinsicMeasureScope scope, long constraints, int index);
}
