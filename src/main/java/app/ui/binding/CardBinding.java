/*
 * Binds a card layout to a CardModel: it sets a title and shows or hides an icon and a subtitle
 * from the model's two flags. The constructor maps the view tree into eight slots, keeps slots 0
 * to 3 here and passes slots 4 to 7 to IconRowBindingBase, then clears the mapped tags, tags the
 * root and forces a first pass. executeBindings snapshots dirtyFlags under the lock, derives the
 * values once and writes them to the views only when bit 1 or bit 2 is set.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.welbefen.CardModel;

public final class CardBinding extends IconRowBindingBase {
   /**
    * View id to slot for slots 4 to 7; slots 0 to 3 are found through the views' binding tags
    * instead.
    */
   public static final SparseIntArray viewIdMap;
   /**
    * Bits 1 and 2 ask for the model to be reapplied; bits 4 to 32 record which visibility branch
    * the last pass took.
    */
   public long dirtyFlags;
   public final RelativeLayout container2;
   public final TextView titleView;
   public final ImageView iconView;
   public final TextView subtitleView;

   static {
      viewIdMap = new SparseIntArray();
      viewIdMap.put(2131361961, 4);
      viewIdMap.put(2131361960, 5);
      viewIdMap.put(2131362544, 6);
      viewIdMap.put(2131361962, 7);
   }

   public CardBinding(View root) {
      // Views of the layout, by index
      this(root, ViewDataBinding.mapBindings(null, root, 8, null, viewIdMap));
   }

   private CardBinding(View root, Object[] bindings) {
      super(null, root, (ImageView)bindings[5], (ImageView)bindings[4], (ImageView)bindings[7], (LinearLayoutCompat)bindings[6]);
      // All bits set, until invalidateAll at the end of the constructor replaces the value with 2.
      this.dirtyFlags = -1L;
      this.container2 = (RelativeLayout)bindings[0];
      // Clears the tag mapBindings matched on; executeBindings later stores the title in this tag.
      this.container2.setTag(null);
      this.titleView = (TextView)bindings[1];
      this.titleView.setTag(null);
      this.iconView = (ImageView)bindings[2];
      this.iconView.setTag(null);
      this.subtitleView = (TextView)bindings[3];
      this.subtitleView.setTag(null);
      // Tags the root so DataBindingUtil can find this binding from the view.
      this.setRootTag(root);
      // Sets bit 2 and requests a rebind, so the views get their first values.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         // Snapshot and reset happen in one locked step, so a change flagged while the pass runs
         // stays pending for the next pass.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CardModel cardModel = this.model;
      // Bits 1 and 2 mark the model as changed
      long modelFlags = flags & 3L;
      // VISIBLE (0) by default; switched to GONE only when the model has no icon.
      int iconVisibility = 0;
      String title;
      int subtitleVisibility;
      // Example: after invalidateAll flags is 2 and 2 & 3 is 2, so the model is read; a null model
      // gives a null title and both flags false, hiding both icon and subtitle.
      if(modelFlags != 0L) {
         boolean hasSubtitle;
         boolean hasIcon;
         if(cardModel != null) {
            hasSubtitle = cardModel.hasSubtitle;
            hasIcon = cardModel.hasIcon;
            title = cardModel.title;
         } else {
            hasIcon = false;
            title = null;
            hasSubtitle = false;
         }

         if(modelFlags != 0L) {
            // Records the subtitle branch: 8 when shown, 4 when hidden.
            flags |= hasSubtitle ? 8L : 4L;
         }

         if((flags & 3L) != 0L) {
            // Records the icon branch in the same way: 32 when shown, 16 when hidden.
            flags |= hasIcon ? 32L : 16L;
         }

         subtitleVisibility = hasSubtitle ? View.VISIBLE : View.GONE;
         if(!hasIcon) {
            iconVisibility = View.GONE;
         }
      } else {
         // Placeholders only: the view writes below run only when bit 1 or 2 is set, which is not
         // the case on this branch.
         title = null;
         subtitleVisibility = 0;
      }

      // Example: flags 2 with hasIcon true and hasSubtitle false leaves the icon VISIBLE and sets
      // the subtitle GONE.
      if((flags & 3L) != 0L) {
         // The title is also kept as the container's tag.
         this.container2.setTag(title);
         Y5.g_2.B(this.titleView, title);
         this.iconView.setVisibility(iconVisibility);
         this.subtitleView.setVisibility(subtitleVisibility);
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
         // Bit 2 is enough for a full rebind, because executeBindings reapplies the model when
         // either of the two low bits is set.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int fieldId, Object object) {
      // Every id is refused; the model is assigned through the public field on the base class
      // instead.
      return false;
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
