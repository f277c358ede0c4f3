/*
 * Holds the views of a card with a title, a nested list and an included error card, handed over by
 * a subclass constructor such as ErrorCardListBinding's.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardListBinding extends i_2 {

    public static final int sectionIndex = 0;
    public final CardView cardView;
    public final LinearLayoutCompat container;
    public final TextView titleView;
    /**
     * The binding of the included error card; ErrorCardListBinding passes its own bind, invalidate
     * and pending checks on to it.
     */
    public final SingleTextBinding2 errorCard;
    public final RecyclerView nestedAssetsList;

    public CardListBinding(final DataBindingComponent dataBindingComponent, final View view, final CardView cardView, final LinearLayoutCompat container, final TextView titleView, final SingleTextBinding2 errorCard, final RecyclerView nestedAssetsList) {
        // The third argument is 1, unlike the 0 most i_2 subclasses here pass;
        // ErrorCardListBinding's onFieldChange answers for field 0.
        super(dataBindingComponent, view, 1);
        this.cardView = cardView;
        this.container = container;
        this.titleView = titleView;
        this.errorCard = errorCard;
        this.nestedAssetsList = nestedAssetsList;
    }
}
