/*
 * Concrete binding for the analytics home layout that takes no variables and binds nothing, so its
 * only state is a dirty flag. invalidateAll raises the flag and asks for a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is raised.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView;
import com.salesforce.easdk.impl.ui.home.carousel.AssetClusterCarouselView;
import com.salesforce.easdk.impl.ui.home.carousel.AssetsCarouselView;
import com.salesforce.easdk.impl.ui.home.view.AnalyticsHomeNavItem;

import androidx.databinding.DataBindingComponent;

public final class AssetsHomeBindingImpl extends AssetsHomeBinding {
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;

   static {
      // Each entry pairs a view id with the slot that view occupies in a bindings array, slots 1
      // to 6 after the root's slot 0.
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(2131362222, 1);
      sViewsWithIds.put(2131362223, 2);
      sViewsWithIds.put(2131362221, 3);
      sViewsWithIds.put(2131362219, 4);
      sViewsWithIds.put(2131362220, 5);
      sViewsWithIds.put(2131362820, 6);
   }

   public AssetsHomeBindingImpl(final DataBindingComponent bindingComponent, final View root, final AssetsCarouselView topCarousel, final AssetClusterCarouselView clusterCarousel, final AssetsCarouselView bottomCarousel, final AnalyticsHomeNavItem firstNavItem, final AnalyticsHomeNavItem secondNavItem, final SwipeRefreshLayout refreshLayout, final EmptyOrErrorStateView emptyState) {
      super(bindingComponent, root, topCarousel, clusterCarousel, bottomCarousel, firstNavItem, secondNavItem, refreshLayout, emptyState);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // Nothing is bound, so clearing the flag is the whole bind; afterwards hasPendingBindings
         // returns false.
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
         // Assigns rather than ORs, so any earlier value is replaced by 1 before the rebind
         // request.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Returns false for every id, as this binding declares no layout variables.
      return false;
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
