/*
 * Binds one selectable asset row: its label goes into a text view and its selection decides
 * whether a badge icon shows. setItem only assigns the field and records no change, so a rebind
 * redraws only when the dirty flags carry bit 1 or 2, as invalidateAll sets. executeBindings takes
 * and clears the flags under the lock, then pushes the label and icon visibility to the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.bridge2.AppUtils;
import app.vallelio.SelectableAsset;
import androidx.databinding.ViewDataBinding;

public final class BadgeItemBindingImpl extends ViewDataBinding {
   public static final int bindingIndex = 0;
   public final ImageView badgeIcon;
   public SelectableAsset badge;
   public final TextView labelText;
   public long dirtyFlags;

   public BadgeItemBindingImpl(final View root) {
      super(null, root, 0);
      // Marks everything dirty; invalidateAll at the end of the constructor replaces this with 2,
      // so the first bind always runs.
      this.dirtyFlags = -1L;
      // Three slots are found through the layout's tags: slot 0 the root layout, slot 1 the label
      // and slot 2 the icon.
      Object[] bindings = mapBindings(null, root, 3, null, null);
      ((LinearLayoutCompat)bindings[0]).setTag(null);
      this.labelText = (TextView)bindings[1];
      this.labelText.setTag(null);
      this.badgeIcon = (ImageView)bindings[2];
      this.badgeIcon.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      SelectableAsset badge = this.badge;
      // Only bits 1 and 2 matter here; after construction dirty is 2, so 2 & 3 = 2 and the asset
      // is read and bound.
      long changed = dirty & 3L;
      int iconVisibility = View.VISIBLE;
      String label = null;
      if (changed != 0L) {
         boolean selected;
         // With no asset the label stays null and the row counts as unselected, so the icon is
         // hidden.
         if (badge != null) {
            label = badge.getLabel();
            selected = badge.isSelected();
         } else {
            selected = false;
         }

         if (changed != 0L) {
            dirty |= selected ? 8L : 4L;
         }

         if (!selected) {
            // A selected badge keeps View.VISIBLE.
            iconVisibility = View.GONE;
         }
      }

      // Bits 1 and 2 gate the view updates; a bind with neither leaves the label and icon as they
      // were.
      if ((dirty & 3L) != 0L) {
         AppUtils.setTextIfChanged(this.labelText, label);
         this.badgeIcon.setVisibility(iconVisibility);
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
         this.dirtyFlags = 2L;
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

   /** The row's asset, under the name the selection adapter sets it by. */
   public final SelectableAsset getItem() {
      return this.badge;
   }

   public final void setItem(SelectableAsset item) {
      this.badge = item;
   }

   /** Opened to the selection adapter, which marks the row dirty and asks for a rebind itself. */
   @Override
   public void requestRebind() {
      super.requestRebind();
   }
}
