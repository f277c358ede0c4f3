/*
 * Contract returning an int size from scope, constraints, index and direction.
 */
package R;

public interface SizeCalculator {
    int calculateSize(androidx.compose.ui.layout.IntrinsicMeasureScope scope, long constraints, int index, androidx.compose.ui.unit.LayoutDirection layoutDirection);
}
