/*
 * A measure result with no size: width and height are 0, the alignment-line map is empty, and
 * clear does nothing. LayoutDefaults uses it in its default state.
 */
package app.events;

import java.util.Map;

import app.layout.MeasureResult;
import kotlin.collections.MapsKt;

public final class EmptyAlignmentOwner implements MeasureResult {
    public final Map alignmentLines = MapsKt.emptyMap();

    @Override
    public Map getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void clear() {
    }
}
