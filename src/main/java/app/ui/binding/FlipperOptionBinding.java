/*
 * Holds references to an option row's views: checkbox, container, title and footer texts, radio
 * button and a view flipper. Every view is passed in through the constructor and kept in a final
 * field.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FlipperOptionBinding extends i_2 {
   public static final int bindingIndex = 0;
   public final CheckBox checkBox;
   public final LinearLayout container;
   public final TextView titleText;
   public final RadioButton radioButton;
   public final ViewFlipper flipper;
   public final TextView footerText;

   public FlipperOptionBinding(final DataBindingComponent bindingComponent, final View root, final CheckBox checkBox, final LinearLayout container, final TextView titleText, final RadioButton radioButton, final ViewFlipper flipper, final TextView footerText) {
      // The 0 declares no observed local fields, so no property change triggers a rebind here.
      super(bindingComponent, root, 0);
      this.checkBox = checkBox;
      this.container = container;
      this.titleText = titleText;
      this.radioButton = radioButton;
      this.flipper = flipper;
      this.footerText = footerText;
   }
}
