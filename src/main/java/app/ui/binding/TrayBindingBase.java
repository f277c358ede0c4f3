/*
 * Abstract holder for the tray's views and three included bindings, all public final fields fixed
 * at construction. The constructor takes fifteen arguments in a fixed order: component, root, the
 * action include, four layouts, the filter panel, four icons, a fifth layout, the flipper and the
 * recycler include. It stores each under its parameter name and passes component and root up with
 * 3.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

public abstract class TrayBindingBase extends i_2 {
   public final RecyclerFlipperBinding actionInclude;
   public final LinearLayout layoutA;
   public final LinearLayout layoutB;
   public final LinearLayout layoutC;
   public final LinearLayout layoutD;
   public final LinearLayout layoutE;
   public final ImageView iconA;
   public final ImageView iconB;
   public final ImageView iconC;
   public final ImageView iconD;
   public final FlipperBindingBase2 filterPanel;
   public final ViewFlipper viewFlipper;
   public final RecyclerBindingBase2 recyclerInclude;

   public TrayBindingBase(DataBindingComponent component, View root, RecyclerFlipperBinding actionInclude, LinearLayout layoutA, LinearLayout layoutB, LinearLayout layoutC, LinearLayout layoutD, FlipperBindingBase2 filterPanel, ImageView iconA, ImageView iconB, ImageView iconC, ImageView iconD, LinearLayout layoutE, ViewFlipper viewFlipper, RecyclerBindingBase2 recyclerInclude) {
      super(component, root, 3);
      this.actionInclude = actionInclude;
      this.layoutA = layoutA;
      this.layoutB = layoutB;
      this.layoutC = layoutC;
      this.layoutD = layoutD;
      this.filterPanel = filterPanel;
      this.iconA = iconA;
      this.iconB = iconB;
      this.iconC = iconC;
      this.iconD = iconD;
      this.layoutE = layoutE;
      this.viewFlipper = viewFlipper;
      this.recyclerInclude = recyclerInclude;
   }
}
