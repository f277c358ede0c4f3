package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView;

/**
 * Base of the list widget's binding for three rows or more (tcrm_widget_list_flex_three_rows):
 * the title, a row holding the action button, and the values listed inline, inside a bordered
 * container.
 */
public abstract class ListSelectorBinding extends ViewDataBinding {
    public final Button actionButton;
    public final LinearLayout buttonRow;
    public final View container;
    public final TextView titleText;
    public final ListSelectorView listSelector;

    public ListSelectorBinding(DataBindingComponent component, View root, Button actionButton, LinearLayout buttonRow, View container, TextView titleText, ListSelectorView listSelector) {
        super(component, root, 0);
        this.actionButton = actionButton;
        this.buttonRow = buttonRow;
        this.container = container;
        this.titleText = titleText;
        this.listSelector = listSelector;
    }

    /** The selector's rows (the list selector view). */
    public ListSelectorView getRowsView() {
        return listSelector;
    }
}
