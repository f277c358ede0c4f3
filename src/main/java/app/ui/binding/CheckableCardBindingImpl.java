/*
 * Binds a pinnable collection label to a card row: the collection's colour string becomes the card
 * background, its label fills the text view and its pinned flag shows or hides an icon. The
 * checkbox, cast from slot 4, is handed to the parent, and the item is the parent's public field.
 * The public constructor maps the view tree once and passes the array to the private one, which
 * casts each slot.
 */
package app.ui.binding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.bridge2.AppUtils;
import widget.state.PinnableLabelItem;

public final class CheckableCardBindingImpl extends CheckableItemBinding {
   public static final SparseIntArray sViewsWithIds;
   public final CardView cardView;
   public final ImageView iconView;
   public final TextView labelView;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // The only id-mapped view, the checkbox, lands in slot 4; slots 0 to 3 are found through
      // layout tags.
      ids.put(2131361985, 4);
   }

   public CheckableCardBindingImpl(final View root) {
      // Five slots: root layout, card, label, icon and checkbox.
      this(root, mapBindings(null, root, 5, null, sViewsWithIds));
   }

   private CheckableCardBindingImpl(final View root, final Object[] bindings) {
      super(null, root, (CheckBox)bindings[4]);
      // Overwritten by invalidateAll at the end of this constructor, which leaves the flags at 2
      // for the first bind.
      this.dirtyFlags = -1L;
      ((LinearLayout)bindings[0]).setTag(null);
      this.cardView = (CardView)bindings[1];
      this.cardView.setTag(null);
      this.labelView = (TextView)bindings[2];
      this.labelView.setTag(null);
      this.iconView = (ImageView)bindings[3];
      this.iconView.setTag(null);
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

      PinnableLabelItem item = this.item;
      long changed = dirty & 3L;
      String labelText = null;
      int color = 0;
      int iconVisibility = View.VISIBLE;
      if (changed != 0L) {
         String colorString = null;
         boolean pinned = false;
         if (item != null) {
            colorString = item.getCollection().getColor();
            pinned = item.getCollection().isPinned();
            labelText = item.getCollection().getLabel();
         }

         if (changed != 0L) {
            dirty |= pinned ? 8L : 4L;
         }

         // Color.parseColor reads forms such as "#RRGGBB"; "#FF0000" gives 0xFFFF0000, an opaque
         // red, as the card background.
         color = Color.parseColor(colorString);
         if (!pinned) {
            // A pinned label keeps View.VISIBLE.
            iconVisibility = View.GONE;
         }
      }

      // Bits 1 and 2 gate the view updates, so a bind with neither leaves the card, label and icon
      // untouched.
      if ((dirty & 3L) != 0L) {
         this.cardView.setCardBackgroundColor(color);
         AppUtils.setTextIfChanged(this.labelView, labelText);
         this.iconView.setVisibility(iconVisibility);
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
}
