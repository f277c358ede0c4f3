/*
 * Holds references to an input form's views: a divider, a container, a label, and two input views,
 * one freeform and one slider. Each arrives through the constructor and stays in a final field;
 * the 0 given to the base declares no observed local fields, so nothing here reacts to data
 * changes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.easdk.impl.ui.widgets.input.FreeformInputView;
import com.salesforce.easdk.impl.ui.widgets.input.SliderInputView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding extends ViewDataBinding {
   public static final int bindingIndex = 0;
   public final View divider;
   public final LinearLayout container;
   public final FreeformInputView freeformInput;
   public final TextView labelText;
   public final SliderInputView sliderInput;

   public InputFormBinding(final DataBindingComponent bindingComponent, final View root, final View divider, final LinearLayout container, final FreeformInputView freeformInput, final TextView labelText, final SliderInputView sliderInput) {
      super(bindingComponent, root, 0);
      this.divider = divider;
      this.container = container;
      this.freeformInput = freeformInput;
      this.labelText = labelText;
      this.sliderInput = sliderInput;
   }
}
