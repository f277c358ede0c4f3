/*
 * Holds direct references to the analytics home screen's views: an empty or error state, a
 * pull-to-refresh layout, two asset carousels around a cluster carousel, and two navigation items.
 * The subclass passes every view in through the constructor, so callers reach each view through
 * these final fields without looking it up.
 */
package app.ui.binding;

import I1.i_2;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView;
import com.salesforce.easdk.impl.ui.home.carousel.AssetClusterCarouselView;
import com.salesforce.easdk.impl.ui.home.carousel.AssetsCarouselView;
import com.salesforce.easdk.impl.ui.home.view.AnalyticsHomeNavItem;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AssetsHomeBinding extends i_2 {
   public final EmptyOrErrorStateView emptyState;
   public final SwipeRefreshLayout refreshLayout;
   public final AssetsCarouselView topCarousel;
   public final AssetClusterCarouselView clusterCarousel;
   public final AssetsCarouselView bottomCarousel;
   public final AnalyticsHomeNavItem firstNavItem;
   public final AnalyticsHomeNavItem secondNavItem;

   public AssetsHomeBinding(final DataBindingComponent bindingComponent, final View root, final AssetsCarouselView topCarousel, final AssetClusterCarouselView clusterCarousel, final AssetsCarouselView bottomCarousel, final AnalyticsHomeNavItem firstNavItem, final AnalyticsHomeNavItem secondNavItem, final SwipeRefreshLayout refreshLayout, final EmptyOrErrorStateView emptyState) {
      // The trailing 0 tells the binding base there are no observed local fields, so no data
      // change triggers a rebind through these views.
      super(bindingComponent, root, 0);
      this.topCarousel = topCarousel;
      this.clusterCarousel = clusterCarousel;
      this.bottomCarousel = bottomCarousel;
      this.firstNavItem = firstNavItem;
      this.secondNavItem = secondNavItem;
      this.refreshLayout = refreshLayout;
      this.emptyState = emptyState;
   }
}
