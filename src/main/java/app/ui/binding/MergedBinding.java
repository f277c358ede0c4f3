/*
 * Binding for a layout with several top-level views, mapped together into three slots: an icon, a
 * label and a content view. It is built from the array of root views, takes the first root as its
 * own, clears each mapped view's tag, tags every root and requests a first pass. With no
 * variables, passes only reset dirtyFlags.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class MergedBinding extends ViewDataBinding {
   public static final int defaultTag = 0;
   public final View contentView;
   public long dirtyFlags;
   public final ImageView iconView;
   public final TextView labelView;

   public MergedBinding(View[] roots) {
      // Views spread over several root views, by index
      this(roots, ViewDataBinding.mapBindings(null, roots, 3, null, null));
   }

   private MergedBinding(View[] roots, Object[] bindings) {
      // The first root becomes the binding's root view; an empty array throws
      // ArrayIndexOutOfBoundsException here.
      super(null, roots[0], 0);
      View root = roots[0];
      View content = (View)bindings[2];
      ImageView icon = (ImageView)bindings[0];
      TextView label = (TextView)bindings[1];
      // All bits set, until invalidateAll at the end of the constructor changes it to 1.
      this.dirtyFlags = -1L;
      this.contentView = content;
      // Clears the tag mapBindings matched on, for each of the three mapped views.
      this.contentView.setTag(null);
      this.iconView = icon;
      this.iconView.setTag(null);
      this.labelView = label;
      this.labelView.setTag(null);
      // Tags every root, so the binding can be found from any of them.
      this.setRootTag(roots);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int fieldId, Object object) {
      // Every id is refused with false, as no variables are declared.
      return false;
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
