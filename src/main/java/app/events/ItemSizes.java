/*
 * Parallel per-slot arrays of sizes and start offsets, stored as passed, without copying.
 */
package app.events;

public final class ItemSizes {
    public final int[] sizes;
    public final int[] offsets;

    public ItemSizes(int[] sizes, int[] offsets) {
        this.sizes = sizes;
        this.offsets = offsets;
    }
}
