/*
 * Abstract base for card rows: it holds three icons, a LinearLayoutCompat container and a mutable
 * CardModel that CardBinding reads on each pass, and it offers an inflate helper for the row
 * layout.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.welbefen.CardModel;

public abstract class IconRowBindingBase extends ViewDataBinding {
   public static final int defaultTag = 0;
   /**
    * Read by CardBinding.executeBindings; assigning it does not mark the binding dirty, so call
    * invalidateAll afterwards for the views to update.
    */
   public CardModel model;
   public final LinearLayoutCompat container;
   public final ImageView iconA;
   public final ImageView iconB;
   public final ImageView iconC;

   public IconRowBindingBase(DataBindingComponent component, View root, ImageView iconA, ImageView iconB, ImageView iconC, LinearLayoutCompat container) {
      // Zero observed fields: the model is a plain field, so changes inside it are not tracked.
      super(component, root, 0);
      this.iconA = iconA;
      this.iconB = iconB;
      this.iconC = iconC;
      this.container = container;
   }

    /** Inflates tcrm_list_item_saved_view (2131558675) and returns the binding the mappers build for it. */
    public static IconRowBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to IconRowBindingBase at this return; a mapper that builds
        // another binding type for the layout throws ClassCastException.
        return DataBindingUtil.inflate(inflater, 2131558675, root, attachToRoot);
    }
}
