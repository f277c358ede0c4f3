/*
 * Binds a card row whose title, card colour and icon get fixed values, since setVariable refuses
 * every id and no data can reach it. The constructor maps four slots from the root view, clears
 * their layout tags, tags the root and calls invalidateAll. invalidateAll schedules
 * executeBindings through requestRebind. executeBindings takes and clears the dirty flags under
 * the lock, then writes the three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;
import Y5.g_2;

public final class CardItemBinding extends ViewDataBinding {

    public final TextView titleView;
    public final CardView cardView;
    public final ImageView iconView;
    /**
     * Bits of pending work, read and changed only under this object's lock.
     */
    public long dirtyFlags;

    public CardItemBinding(final View view) {
        // No id table is passed, so mapBindings finds all four slots by their layout tags.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    // Receives the views mapped once from the root view.
    private CardItemBinding(final View view, final Object[] objArr) {
        super(null, view, 0);
        // Marks everything dirty until invalidateAll below narrows it to 2.
        dirtyFlags = -1;
        titleView = (TextView) objArr[2];
        // Clearing each tag that mapBindings matched keeps the view from being taken for a binding
        // tag later.
        titleView.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        (cardView = (CardView) objArr[1]).setTag(null);
        (iconView = (ImageView) objArr[3]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing in one locked step means a flag set by another thread after this
            // point waits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int cardColor = 0;
        int logoVisibility = 0;
        // After invalidateAll the flags are 2, and 2 & 3 is 2, so this block runs and the icon
        // ends up GONE.
        if ((dirtyFlags & 3) != 0) {
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= 4;
            }
            // No colour is bound, so the card keeps colour 0.
            logoVisibility = View.GONE;
        }
        if ((dirtyFlags & 3) != 0) {
            g_2.B(this.titleView, null);
            this.cardView.setCardBackgroundColor(cardColor);
            this.iconView.setVisibility(logoVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings zeroes the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int fieldId, final Object value) {
        // Returns false for every id, so no data reaches this binding through setVariable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
