package app.ui.binding;

import I1.i_2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the navigation tab widget (tcrm_widget_navigation_panel): the border behind it and
 * the container of its title over the row of tabs.
 */
public abstract class RecyclerPanelBinding extends i_2 {
    public final View border;
    public final LinearLayout container;
    public final TextView titleText;
    public final RecyclerView recyclerView;

    public RecyclerPanelBinding(DataBindingComponent component, View root, View border, LinearLayout container,
            TextView titleText, RecyclerView recyclerView) {
        super(component, root, 0);
        this.border = border;
        this.container = container;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }
}
