package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the two-row list widget's binding (tcrm_widget_list_flex_two_rows): the title above a
 * row holding the action button, inside a bordered container.
 */
public abstract class ButtonsPanelBinding extends ViewDataBinding {
    public final Button actionButton;
    public final LinearLayout buttonRow;
    public final View container;
    public final TextView titleText;

    public ButtonsPanelBinding(DataBindingComponent component, View root, Button actionButton, LinearLayout buttonRow, View container, TextView titleText) {
        super(component, root, 0);
        this.actionButton = actionButton;
        this.buttonRow = buttonRow;
        this.container = container;
        this.titleText = titleText;
    }
}
