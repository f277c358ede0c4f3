/*
 * Base for a collection list item binding. It holds the card, title, list and progress views, plus
 * the collection and the click target that CollectionItemBinding.executeBindings reads. Its static
 * inflate builds the item layout through DataBindingUtil.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.collection.ui2.CollectionViewHolder;

import com.salesforce.easdk.impl.data.collection.Collection;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CollectionBaseBinding extends ViewDataBinding {

    public static final int sectionIndex = 0;
    /**
     * actions and collection are plain fields read at the next executeBindings; assigning one
     * schedules nothing, so follow it with invalidateAll, since CollectionItemBinding's
     * setVariable refuses every id.
     */
    public CollectionViewHolder actions;
    public Collection collection;
    public final CardView cardView;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    public CollectionBaseBinding(final DataBindingComponent dataBindingComponent, final View view,
                                 final CardView cardView, final TextView titleView,
                                 final RecyclerView recyclerView, final ProgressBar progressBar) {
        // The 0 is the local field count, so this binding observes no fields.
        super(dataBindingComponent, view, 0);
        this.cardView = cardView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    /** Inflates tcrm_list_item_collection_with_assets (2131558669) and returns the binding the mappers build for it. */
    public static CollectionBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is checked against CollectionBaseBinding here, so a layout bound to
        // another type fails with ClassCastException.
        return DataBindingUtil.inflate(inflater, 2131558669, root, attachToRoot);
    }
}
