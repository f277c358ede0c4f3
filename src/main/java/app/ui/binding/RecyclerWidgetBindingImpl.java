/*
 * Concrete binding for a layout with several roots that resolves its six views once and binds no
 * data. The public constructor maps the roots into slots and the private one casts each slot into
 * the parent's fields, using roots[0] as the binding root; only a dirty flag is kept afterwards.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.easdk.impl.ui.common.SingleRowWidgetView;

public final class RecyclerWidgetBindingImpl extends RecyclerWidgetBinding {
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // Slots 2 to 5 come from view ids: the empty text, the bottom divider, the item list and the
      // row widget; slots 0 and 1, the body and top divider, come from tags.
      ids.put(2131362274, 2);
      sViewsWithIds.put(2131362578, 3);
      sViewsWithIds.put(2131362198, 4);
      sViewsWithIds.put(2131362635, 5);
   }

   public RecyclerWidgetBindingImpl(final View[] roots) {
      this(roots, mapBindings(null, roots, 6, null, sViewsWithIds));
   }

   private RecyclerWidgetBindingImpl(final View[] roots, final Object[] bindings) {
      super(null, roots[0], (View)bindings[1], (LinearLayout)bindings[0], (RecyclerView)bindings[4], (TextView)bindings[2], (View)bindings[3], (SingleRowWidgetView)bindings[5]);
      this.dirtyFlags = -1L;
      this.topDivider.setTag(null);
      this.bodyLayout.setTag(null);
      // Tags each of the roots with this binding.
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
