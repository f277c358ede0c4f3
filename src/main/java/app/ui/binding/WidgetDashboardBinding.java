/*
 * Concrete binding behind WidgetRowsBinding for a layout with several roots. The public
 * constructor maps all roots into seven slots and the private one passes each slot to the parent,
 * whose accessors then reach the views; no data is bound and only a dirty flag is kept.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.easdk.impl.ui.common.SingleRowWidgetView;
import com.salesforce.easdk.impl.ui.common.TwoRowWidgetView;

public final class WidgetDashboardBinding extends WidgetRowsBinding {
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // Slots 2 to 6 come from view ids: content layout, title, right container, two-row widget
      // and single-row widget; slots 0 and 1, the left container and header, come from tags.
      ids.put(2131362387, 2);
      sViewsWithIds.put(2131362388, 3);
      sViewsWithIds.put(2131362035, 4);
      sViewsWithIds.put(2131362782, 5);
      sViewsWithIds.put(2131362634, 6);
   }

   public WidgetDashboardBinding(final View[] roots) {
      this(roots, mapBindings(null, roots, 7, null, sViewsWithIds));
   }

   private WidgetDashboardBinding(final View[] roots, final Object[] bindings) {
      super(null, roots[0], (View)bindings[1], (FrameLayout)bindings[0], (FrameLayout)bindings[4], (LinearLayout)bindings[2], (TextView)bindings[3], (SingleRowWidgetView)bindings[6], (TwoRowWidgetView)bindings[5]);
      this.dirtyFlags = -1L;
      // Only the two tag-found views have their tags cleared here.
      this.headerView.setTag(null);
      this.leftContainer.setTag(null);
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
