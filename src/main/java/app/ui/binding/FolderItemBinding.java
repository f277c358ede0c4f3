/*
 * Binds a home folder to a list row: its title goes into a text view and its icon URL is loaded
 * into an image view. setFolder stores the folder, raises bit 1 and asks for a rebind;
 * invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock, then
 * redraws whenever either bit was set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.easdk.impl.data.home.HomeFolder;

import app.bridge2.AppUtils;
import androidx.databinding.ViewDataBinding;
import util.ToastUtils;

public final class FolderItemBinding extends ViewDataBinding {
   public static final int bindingIndex = 0;
   public HomeFolder folder;
   public final ImageView iconView;
   public long dirtyFlags;
   public final TextView titleView;

   public FolderItemBinding(final View root) {
      super(null, root, 0);
      this.dirtyFlags = -1L;
      // Three slots are found through layout tags: slot 0 the root layout, slot 1 the icon and
      // slot 2 the title.
      Object[] bindings = mapBindings(null, root, 3, null, null);
      ((LinearLayout)bindings[0]).setTag(null);
      this.iconView = (ImageView)bindings[1];
      this.iconView.setTag(null);
      this.titleView = (TextView)bindings[2];
      this.titleView.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /** Sets the folder, marks it changed and schedules a bind. */
   public final void setFolder(HomeFolder folder) {
      this.folder = folder;
      synchronized (this) {
         // ORs in bit 1 so a pending bit 2 from invalidateAll survives; either bit leads to the
         // same redraw.
         this.dirtyFlags |= 1L;
      }
      notifyPropertyChanged(3);
      requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      HomeFolder folder = this.folder;
      long changed = dirty & 3L;
      String title;
      String iconUrl;
      // A null folder still redraws, with null title and URL, so the row is cleared instead of
      // keeping an earlier folder.
      if (changed != 0L && folder != null) {
         title = folder.getTitle();
         iconUrl = folder.getIconUrl();
      } else {
         title = null;
         iconUrl = null;
      }

      // Setting a folder after construction gives dirty 1, and 1 & 3 = 1, so this block runs once
      // per set.
      if (changed != 0L) {
         ImageView iconView = this.iconView;
         ToastUtils.loadImage(iconView, iconUrl, ToastUtils.getDrawable(iconView.getContext(), 2131231176), ToastUtils.getDrawable(this.iconView.getContext(), 2131231176));
         AppUtils.setTextIfChanged(this.titleView, title);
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
   public final boolean setVariable(final int variableId, final Object variable) {
      return false;
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
