/*
 * Binding over a layout with several root views holding two icons and a caption; it declares no
 * variables and binds nothing, so executeBindings only clears the dirty flag. The constructor
 * resolves all four slots from the roots array in one pass and uses roots[0] as the binding root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class IconCaptionBinding extends ViewDataBinding {
   public static final int bindingIndex = 0;
   public final ImageView primaryIcon;
   public final ImageView secondaryIcon;
   public final TextView captionText;
   public long dirtyFlags;

   public IconCaptionBinding(final View[] roots) {
      super(null, roots[0], 0);
      this.dirtyFlags = -1L;
      // Four slots are found by tag across all roots: slot 0 the secondary icon, slot 1 the
      // primary icon, slot 2 the caption and slot 3 a plain view.
      Object[] bindings = mapBindings(null, roots, 4, null, null);
      this.primaryIcon = (ImageView)bindings[1];
      this.secondaryIcon = (ImageView)bindings[0];
      this.captionText = (TextView)bindings[2];
      this.primaryIcon.setTag(null);
      this.secondaryIcon.setTag(null);
      this.captionText.setTag(null);
      ((View)bindings[3]).setTag(null);
      // Tags every root with this binding, not just the first.
      this.setRootTag(roots);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
