/*
 * Abstract holder for an ImageView and a TextView, taken as icon then label and kept as public
 * final fields.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBindingBase extends i_2 {
   public static final int defaultTag = 0;
   public final ImageView iconView;
   public final TextView labelView;

   public ImageTextBindingBase(DataBindingComponent component, View root, ImageView iconView, TextView labelView) {
      super(component, root, 0);
      this.iconView = iconView;
      this.labelView = labelView;
   }
}
