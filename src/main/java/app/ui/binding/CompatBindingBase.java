/*
 * Abstract holder that keeps the toolbar view given to its constructor as a public final field,
 * passing component and root up with 0.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class CompatBindingBase extends i_2 {
   public final LinearLayoutCompat toolbar;

   public CompatBindingBase(DataBindingComponent component, View root, LinearLayoutCompat toolbar) {
      super(component, root, 0);
      this.toolbar = toolbar;
   }
}
