/*
 * Mutable measurement record for an ItemProvider. constraints start from c_2.b(0, 0, 15), while
 * sizeTable and fraction start as null and 0.
 */
package app.events;

import app.provider.ItemProvider;
import com.bumptech.glide.c_2;

public final class MeasuredItem {

    public final ItemProvider text;

    public long constraints;

    public ItemSizes sizeTable;

    public float fraction;

    public MeasuredItem(ItemProvider itemProvider) {
        text = itemProvider;
        this.constraints = c_2.b(0, 0, 15);
    }
}
