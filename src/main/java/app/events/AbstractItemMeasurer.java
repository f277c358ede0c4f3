/*
 * Measures one line of a lane-based lazy layout. measure looks up the line's spans from the items
 * provider and walks them left to right, tracking the first lane slot each item occupies.
 * spanWidth turns each span into constraints using the shared ItemSizes table, and the
 * ItemMeasureFactory measures each item. The measured items, the line's spans and its spacing are
 * bundled into a LazyMeasuredLine.
 */
package app.events;

import java.util.List;

import app.util3.AppUtils;
import com.bumptech.glide.c_2;
import kotlin.ranges.RangesKt;

public abstract class AbstractItemMeasurer {
    public final ItemSizes sizes;
    public final int startIndex;
    public final int crossAxisSpacing;
    public final ItemMeasureFactory measurer;
    public final ItemsProvider itemsProvider;

    public AbstractItemMeasurer(ItemSizes sizes, int startIndex, int crossAxisSpacing,
        ItemMeasureFactory measurer, ItemsProvider itemsProvider) {
        this.sizes = sizes;
        this.startIndex = startIndex;
        this.crossAxisSpacing = crossAxisSpacing;
        this.measurer = measurer;
        this.itemsProvider = itemsProvider;
    }

    /**
     * A single slot uses its own size; a longer run reaches from the first slot's offset to the
     * last slot's end, so the gaps between slots are included. With sizes {100, 100, 100} and
     * offsets {0, 108, 216}, spanWidth(0, 2) takes end 1 and gives 108 + 100 - 0 = 208. startSlot
     * + orderSize must stay within the arrays, and a negative width is raised to 0.
     */
    public final long spanWidth(int startSlot, int orderSize) {
        int width;
        if (orderSize == 1) {
            width = this.sizes.sizes[startSlot];
        } else {
            int end = (startSlot + orderSize) - 1;
            width = (this.sizes.offsets[end] + this.sizes.sizes[end]) - this.sizes.offsets[startSlot];
        }
        int coerced = RangesKt.coerceAtLeast(width, 0);
        if (!(coerced >= 0)) {
            AppUtils.throwIllegalArgument("width(" + coerced + ") must be >= 0");
            throw null;
        }
        return c_2.n(coerced, coerced, 0, Integer.MAX_VALUE);
    }

    public final LazyMeasuredLine measure(int lineIndex) {
        ItemsLine line = this.itemsProvider.getLine(lineIndex);
        List items = (List) line.spans;
        int lineSize = items.size();
        int start = line.firstItemIndex;
        int crossAxisSpacing;
        // Spacing is dropped for an empty line and for a line whose items end right at startIndex:
        // with startIndex 10, a line starting at item 7 with 3 spans gives 7 + 3 = 10 and so
        // spacing 0.
        if (lineSize != 0 && start + lineSize != this.startIndex) {
            crossAxisSpacing = this.crossAxisSpacing;
        } else {
            crossAxisSpacing = 0;
        }
        LazyMeasuredItem[] measuredItems = new LazyMeasuredItem[lineSize];
        int laneOffset = 0;
        // laneOffset is the slot of the current item, and each span value pushes the next item
        // right, so spans {1, 2} put item 0 in slot 0 and item 1 in slots 1 to 2. The spans of one
        // line must not add up past the length of the size arrays.
        for (int index = 0; index < lineSize; index++) {
            int orderSize = (int) ((SpanItem) items.get(index)).value;
            long constraints = spanWidth(laneOffset, orderSize);
            measuredItems[index] = this.measurer.measureItem(start + index, constraints, laneOffset, orderSize, crossAxisSpacing);
            laneOffset += orderSize;
        }
        // LazyItemMeasurer is the only subclass
        LazyItemMeasurer lazyItemMeasurer = (LazyItemMeasurer) this;
        return new LazyMeasuredLine(lineIndex, measuredItems, lazyItemMeasurer.itemSizes, (List) line.spans, crossAxisSpacing);
    }
}
