/*
 * Binds a SelectableAsset to a selectable list row. executeBindings reads the item field of the
 * base class. When dirty bit 1 or 2 is set, it formats the asset's creator into a string resource
 * and passes the result with titleView to g_2.B. It passes the asset's title with subtitleView in
 * the same way.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.collection.add.SelectableAsset;

public final class SelectableItemBinding extends SelectableItemBindingBase {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public SelectableItemBinding(DataBindingComponent dataBindingComponent, View view, CheckBox checkBox, ImageView imageView, TextView textView, TextView textView2) {
        super(dataBindingComponent, view, checkBox, imageView, textView, textView2);
    }

    static {
        // Maps two view ids to binding slots 3 and 4.
        sViewsWithIds.put(2131362241, 3);
        sViewsWithIds.put(2131361983, 4);
    }

    @Override
    public final void executeBindings() {
        String title;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SelectableAsset item = this.item;
        // Mask 3 covers bits 1 and 2. invalidateAll sets 2, so right after it j2 is 2 and both
        // texts are computed again.
        long j2 = j & 3;
        String createdByText = null;
        if (j2 == 0) {
            title = null;
        } else {
            // With a null item, title and createdByText stay null, and the format call below still
            // runs with a null argument.
            if (item != null) {
                title = item.getAsset().getTitle();
                createdByText = item.getAsset().getCreatedBy();
            } else {
                title = null;
            }
            // The format string comes from titleView's resources. createdByText is reused to hold
            // the formatted result.
            createdByText = String.format(this.titleView.getResources().getString(2131952411), createdByText);
        }
        if (j2 != 0) {
            Y5.g_2.B(this.titleView, createdByText);
            Y5.g_2.B(subtitleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, which lies inside mask 3 in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // No variable id is accepted. Assign item on the base class and then call invalidateAll so
        // the next pass reads it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
