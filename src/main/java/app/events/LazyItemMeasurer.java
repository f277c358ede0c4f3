/*
 * The concrete line measurer; it keeps the same ItemSizes reference a second time, as itemSizes,
 * which AbstractItemMeasurer.measure reads after its cast.
 */
package app.events;

public final class LazyItemMeasurer extends AbstractItemMeasurer {
    public final ItemSizes itemSizes;

    public LazyItemMeasurer(ItemSizes sizes, int startIndex, int crossAxisSpacing, ItemMeasureFactory measurer, ItemsProvider itemsProvider) {
        super(sizes, startIndex, crossAxisSpacing, measurer, itemsProvider);
        itemSizes = sizes;
    }

}
