package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an icon and a label; passes 0 to the superclass, like the other include-free bases.
 */
public abstract class ImageTextBindingBase extends I1.i_2 {
   public static final int defaultTag = 0;
   public final ImageView iconView;
   public final TextView labelView;

   public ImageTextBindingBase(I1.c_2 component, View root, ImageView iconView, TextView labelView) {
      super(0, root, component);
      this.iconView = iconView;
      this.labelView = labelView;
   }
}
