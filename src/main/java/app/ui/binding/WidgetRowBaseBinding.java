/*
 * Abstract holder for a widget row's divider, action button, button container, frame,
 * SingleRowWidgetView and text label, all fixed at construction. It adds no binding logic and
 * registers no observable fields.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.easdk.impl.ui.common.SingleRowWidgetView;

public abstract class WidgetRowBaseBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    public final Button actionButton;
    public final LinearLayout buttonContainer;
    public final View divider;
    public final FrameLayout frame;
    public final TextView label;
    public final SingleRowWidgetView widgetView;

    public WidgetRowBaseBinding(DataBindingComponent component, View root, View divider, Button actionButton, LinearLayout buttonContainer, FrameLayout frame, SingleRowWidgetView widgetView, TextView label) {
        // Fields are assigned in parameter order, which subclasses must follow when passing mapped
        // slots.
        super(component, root, 0);
        this.divider = divider;
        this.actionButton = actionButton;
        this.buttonContainer = buttonContainer;
        this.frame = frame;
        this.widgetView = widgetView;
        this.label = label;
    }
}
