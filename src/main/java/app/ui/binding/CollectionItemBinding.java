/*
 * Binds one collection card. executeBindings reads the collection and actions fields, which
 * callers set directly, and turns them into label text, a formatted item count, a parsed card
 * colour and two visibilities. Flags & 5 gate the collection views and flags & 6 gate the click
 * wiring. invalidateAll sets 4, which passes both checks. One ClickListener is created on first
 * need and kept, with its target swapped to the current actions on each bind.
 */
package app.ui.binding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.collection.ui2.CollectionViewHolder;

import com.salesforce.easdk.impl.data.collection.Collection;

import androidx.databinding.ViewDataBinding;
import Y5.g_2;

public final class CollectionItemBinding extends CollectionBaseBinding {

    /**
     * Id-to-slot table for mapBindings: ids listed here land in slots 6 to 9, while slots 0 to 5
     * are found by layout tag.
     */
    public static final SparseIntArray viewIds;
    /**
     * Created once and reused across binds, so the views keep the same listener object.
     */
    public ClickListener clickListener;
    public long dirtyFlags;
    /**
     * Slot 1; it takes the collection's colour, whereas the base cardView in slot 5 takes the
     * clicks.
     */
    public final CardView cardView2;
    public final TextView labelView;
    public final ImageView colorIcon;
    public final TextView countView;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362003, 6);
        viewIds.put(2131362295, 7);
        viewIds.put(2131362123, 8);
        viewIds.put(2131362472, 9);
    }

    public CollectionItemBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, viewIds));
    }

    // Receives the views mapped once from the root view.
    private CollectionItemBinding(final View view, final Object[] objArr) {
        super(null, view, (CardView) objArr[5], (TextView) objArr[8], (RecyclerView) objArr[7], (ProgressBar) objArr[9]);
        dirtyFlags = -1;
        final LinearLayout linearLayout = (LinearLayout) objArr[6];
        this.cardView.setTag(null);
        ((RelativeLayout) objArr[0]).setTag(null);
        (cardView2 = (CardView) objArr[1]).setTag(null);
        (labelView = (TextView) objArr[2]).setTag(null);
        (colorIcon = (ImageView) objArr[3]).setTag(null);
        (countView = (TextView) objArr[4]).setTag(null);
        setRootTag(view);
        // Sets the flags to 4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int collectionColorVisibility;
        int collectionCountVisibility;
        int collectionCardColor;
        String text;
        String countText;
        String color;
        // Copy then zero under the lock, so changes arriving during this pass set fresh bits for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass uses one pair of values even if
        // a caller reassigns the fields meanwhile.
        final Collection collection = this.collection;
        final CollectionViewHolder actions = this.actions;
        color = null;
        collectionCardColor = 0;
        collectionColorVisibility = 0;
        collectionCountVisibility = 0;
        text = null;
        countText = null;
        if ((dirtyFlags & 0x5) != 0x0) {
            boolean pinned = false;
            int collectionCount = 0;
            if (collection != null) {
                // All four values come from the collection together; the colour stays a string
                // until it is parsed below.
                collectionCount = collection.getNumberOfItems();
                text = collection.getLabel();
                final String expectedColor = collection.getColor();
                pinned = collection.isPinned();
                color = expectedColor;
            }
            if ((dirtyFlags & 0x5) != 0x0) {
                if (pinned) {
                    dirtyFlags |= 0x10;
                }
                else {
                    dirtyFlags |= 0x8;
                }
            }
            // A count of 0 or less hides the count view: 3 items give VISIBLE, 0 items give GONE.
            final boolean expected = collectionCount > 0;
            // The resource string is a format pattern with the count as its one argument; it is
            // looked up through countView's resources, so it follows that view's configuration.
            countText = String.format(countView.getResources().getString(2131952194), Integer.valueOf(collectionCount));
            // color must be a string Color.parseColor accepts, such as "#FF0000"; any other string
            // throws IllegalArgumentException.
            collectionCardColor = Color.parseColor(color);
            int n;
            // Pinned collections show the colour icon; unpinned ones hide it with GONE, so it
            // takes no space.
            if (pinned) {
                n = View.VISIBLE;
            }
            else {
                n = View.GONE;
            }
            if ((dirtyFlags & 0x5) != 0x0) {
                if (expected) {
                    dirtyFlags |= 0x40;
                }
                else {
                    dirtyFlags |= 0x20;
                }
            }
            int n2;
            if (expected) {
                n2 = View.VISIBLE;
            }
            else {
                n2 = View.GONE;
            }
            collectionColorVisibility = n;
            collectionCountVisibility = n2;
        }
        // 6 is 2 | 4, so the click wiring reruns on a full invalidate (4) or on bit 2.
        final long n3 = 6L & dirtyFlags;
        ClickListener mActionsCollectionViewHolder = null;
        // With null actions the listener stays null, and both setOnClickListener calls below
        // receive null.
        if (n3 != 0x0 && actions != null) {
            if ((mActionsCollectionViewHolder = this.clickListener) == null) {
                mActionsCollectionViewHolder = new ClickListener();
                this.clickListener = mActionsCollectionViewHolder;
            }
            // Only the target changes; the listener instance already on the views stays the same.
            mActionsCollectionViewHolder.target = actions;
        }
        // The base card and the count view share the one listener.
        if ((dirtyFlags & 0x6L) != 0x0) {
            this.cardView.setOnClickListener(mActionsCollectionViewHolder);
            countView.setOnClickListener(mActionsCollectionViewHolder);
        }
        // Same 5 mask as the computation above, so views are written only in a pass that computed
        // their values.
        if ((dirtyFlags & 0x5L) != 0x0) {
            this.cardView2.setCardBackgroundColor(collectionCardColor);
            g_2.B(labelView, text);
            colorIcon.setVisibility(collectionColorVisibility);
            g_2.B(countView, countText);
            countView.setVisibility(collectionCountVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int fieldId, final Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
