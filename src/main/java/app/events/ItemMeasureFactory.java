/*
 * Measures single list items on request. measureItem reads the item's key and content type. It
 * composes and measures the item's content only when the layout scope's placeables cache has no
 * entry for that index. It then derives the main-axis size from the constraints and builds a
 * LazyMeasuredItem from it, the paddings, the spacing and the state's item animator.
 */
package app.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.layout.Measurable;
import app.lazy.ItemMeasureScope;
import app.unit.Constraints;
import app.unit.LayoutDirection;
import kotlin.jvm.functions.Function2;

public final class ItemMeasureFactory {
    /**
     * Same object as layoutScope; measureItem reads the layout direction through this field.
     */
    public final ItemMeasureScope scope;
    public final ListState density;
    public final int beforeContentPadding;
    public final int afterContentPadding;
    public final long spacing;
    public final ListItemContent itemProvider;
    public final ItemMeasureScope layoutScope;
    public final int itemCount;

    public ItemMeasureFactory(ListItemContent itemProvider, ItemMeasureScope layoutScope, int itemCount, ListState density,
        int beforeContentPadding, int afterContentPadding, long spacing) {

        this.layoutScope = layoutScope;
        this.density = density;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.spacing = spacing;
        this.itemProvider = itemProvider;
        this.scope = layoutScope;
        this.itemCount = itemCount;
    }

    /**
     * line and span pass straight into the result. The constraints must be fixed in width or
     * height; otherwise IllegalArgumentException is thrown, by which time a cache miss has already
     * composed and cached the item.
     */
    public final LazyMeasuredItem measureItem(int index, long measurementConstraints, int line, int span, int crossAxisSize) {
        // The result's key and type come from itemProvider, while composition below asks
        // layoutScope.itemContent for its own key and type.
        Object key = itemProvider.getKey(index);
        Object type = itemProvider.getContentType(index);
        HashMap placeablesCache = layoutScope.placeablesCache;
        // The cache is keyed by index alone, so a cached list is reused even when
        // measurementConstraints differ from the constraints it was measured with.
        List placeables = (List) placeablesCache.get(index);
        if (placeables == null) {
            // compose and measure the item once, then reuse the cached placeables
            ListItemContent itemContent = layoutScope.itemContent;
            Object itemKey = itemContent.getKey(index);
            Object itemType = itemContent.getContentType(index);
            Function2 content = layoutScope.contentFactory.getContent(index, itemKey, itemType);
            List measurables = layoutScope.measureScope.subcompose(itemKey, content);
            int size = measurables.size();
            ArrayList measured = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                measured.add(((Measurable) measurables.get(i)).measure(measurementConstraints));
            }
            placeablesCache.put(index, measured);
            placeables = measured;
        }
        int mainAxisSizeWithSpacings;
        // A fixed width wins: with a fixed width of 120, the main-axis size is 120 even if the
        // height is also fixed.
        if (Constraints.hasFixedWidth(measurementConstraints)) {
            mainAxisSizeWithSpacings = Constraints.getMinWidth(measurementConstraints);
        } else if (Constraints.hasFixedHeight(measurementConstraints)) {
            mainAxisSizeWithSpacings = Constraints.getMinHeight(measurementConstraints);
        } else {
            throw new IllegalArgumentException("does not have fixed height");
        }
        LayoutDirection layoutDirection = this.scope.measureScope.getLayoutDirection();
        return new LazyMeasuredItem(index, key, mainAxisSizeWithSpacings, crossAxisSize, layoutDirection, this.beforeContentPadding, this.afterContentPadding, placeables, this.spacing, type, this.density.itemAnimator, measurementConstraints, line, span);
    }

}
