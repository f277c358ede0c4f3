package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.collection.ui2.CollectionViewHolder;

import com.salesforce.easdk.impl.data.collection.Collection;

import I1.c_2;
import I1.i_2;

/**
 * actions and collection are plain mutable fields. Assigning them directly sets no dirty flag.
 */
public abstract class CollectionBaseBinding extends i_2 {

    public static final int sectionIndex = 0;
    public CollectionViewHolder actions;
    public Collection collection;
    public final CardView cardView;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    /**
     * The card comes first, then the title, list and progress bar.
     */
    public CollectionBaseBinding(final c_2 dataBindingComponent, final View view,
                                 final CardView cardView, final TextView titleView,
                                 final RecyclerView recyclerView, final ProgressBar progressBar) {
        super(0, view, dataBindingComponent);
        this.cardView = cardView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }
}
