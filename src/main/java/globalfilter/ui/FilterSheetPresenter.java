/*
 * Drives one page of a bottom sheet in one of two modes, fixed by the constructor used. Kind 1 is
 * the date filter page, backed by a DateFilterPresenter and the FragmentManager holding the date
 * selector. Kind 0 is the filter list page, backed by a FilterController and a
 * DashboardController. Both constructors expand the sheet, flip it to their page and add the
 * presenter to the sheet's releasables list once. release undoes each mode, and because source and
 * host are untyped and cast per kind, date-only methods such as dismissSheet throw
 * ClassCastException on a kind 0 presenter.
 */
package globalfilter.ui;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem;
import com.salesforce.easdk.impl.ui.data.MetadataBundle;
import com.salesforce.easdk.impl.ui.date.DateSelectorFragment;
import com.salesforce.easdk.R;

import app.dashboard.filter.GlobalFilterSet;
import app.dashboard3.DashboardController;
import app.ui.binding.FlipperContainerBinding;
import app.ui.binding.IconTextBinding;
import bottomsheet.BottomSheetState;
import sdk.bootstrap.AnalyticsSdk;

import java.util.ArrayList;
import java.util.List;

public final class FilterSheetPresenter implements Releasable2 {
   /**
    * 0 for the filter list page, 1 for the date page; release switches on it.
    */
   public final int kind;
   /**
    * A DateFilterPresenter when kind is 1, a DashboardController when kind is 0.
    */
   public final Object source;
   /**
    * A FragmentManager when kind is 1, a FilterController when kind is 0.
    */
   public final Object host;
   /**
    * Set only by the list constructor; a date presenter leaves it null.
    */
   public Object metadata;
   public final BottomSheetState sheet;

   public FilterSheetPresenter(DateFilterPresenter dateFilterPresenter, BottomSheetState bottomSheetState, boolean showIcon, FragmentManager fragmentManager) {
      this.kind = 1;
      // State 3 is BottomSheetBehavior's expanded state, so the sheet opens fully before its page
      // is shown.
      this.sheet = bottomSheetState;
      ((BottomSheetBehavior) this.sheet.behavior).setState(3);
      this.host = fragmentManager;
      final IconTextBinding titleView = ((FlipperContainerBinding)bottomSheetState.binding).filterPanel.viewModel;
      titleView.titleView.setTag("DONE");
      int visibility;
      if (showIcon) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      titleView.iconView.setVisibility(visibility);
      // With the icon shown the page uses the slide-in-right and slide-out-left pair; otherwise it
      // uses the other fixed pair.
      this.sheet.flipTo(3, showIcon ? R.anim.analytics_slide_in_right : 17432576, showIcon ? R.anim.analytics_slide_out_left : 17432577);
      ArrayList releasables = (ArrayList)this.sheet.releasables;
      // The contains check keeps the presenter in releasables at most once.
      if (!releasables.contains(this)) {
         releasables.add(this);
      }

      this.source = dateFilterPresenter;
      String label = dateFilterPresenter.filterItem.getLabel();
      titleView.subtitleView.setText(label);
      // The icon and the title share one listener type, told apart by the second argument, 0 or 1.
      titleView.iconView.setOnClickListener(new DateFilterClickListener(this, 0));
      titleView.titleView.setOnClickListener(new DateFilterClickListener(this, 1));
   }

   public FilterSheetPresenter(FilterController filterController, DashboardController dashboardController, BottomSheetState bottomSheetState, MetadataBundle metadataBundle) {
      this.kind = 0;
      this.sheet = bottomSheetState;
      ((BottomSheetBehavior) this.sheet.behavior).setState(3);
      this.host = filterController;
      // populateAdapter casts host to FilterController, so host must be assigned before this call.
      this.populateAdapter();
      this.sheet.flipTo(0, 17432576, 17432577);
      ArrayList releasables = (ArrayList)this.sheet.releasables;
      if (!releasables.contains(this)) {
         releasables.add(this);
      }

      this.source = dashboardController;
      this.metadata = metadataBundle;
   }

   /**
    * Notifies the date presenter, removes the date selector fragment from its container if one is
    * there, and drops this presenter from releasables. It is valid only for kind 1.
    */
   public void dismissSheet() {
      ((DateFilterPresenter)this.source).onDismiss();
      FragmentManager fragmentManager = (FragmentManager)this.host;
      DateSelectorFragment fragment = (DateSelectorFragment)fragmentManager.findFragmentById(2131362038);
      if (fragment != null) {
         androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
         transaction.remove(fragment);
         transaction.commit();
      }

      ArrayList releasables = (ArrayList)this.sheet.releasables;
      releasables.remove(this);
   }

   /** A cancel on the date sheet: the date selector is let go as on dismiss. */
   public void onCancelSelected() {
      this.dismissSheet();
   }

   /**
    * Shows the date selector for the given arguments in the sheet's date container, where
    * dismissSheet finds it (showDateSelector: the arguments kept as the metadata a done click
    * reads, the date text set, the loading row hidden).
    */
   public void showSelector(app.datefilter.DateSelectorArgs args, boolean animated) {
      ShowDateSelectorLambdaKt.showDateSelector((DateFilterPresenter) this.source, args);
   }

   @Override
   public final void release() {
      switch (this.kind) {
         case 0:
            ((FlipperContainerBinding)this.sheet.binding).recyclerPanel.recyclerView.setAdapter(null);
            ArrayList releasables = (ArrayList)this.sheet.releasables;
            releasables.remove(this);
            FilterController filterController = (FilterController)this.host;
            AnalyticsSdk.getAnalytics().unregister(filterController);
            return;
         default:
            this.dismissSheet();
      }
   }

   /**
    * Fills a new FilterAdapter with a header and one row per dashboard filter, then, if combined
    * filters exist, a second header and one row per combined filter. For example, two dashboard
    * filters and one combined filter give header, row, row with divider, header, row: five rows.
    */
   public void populateAdapter() {
      RecyclerView recyclerView = ((FlipperContainerBinding)this.sheet.binding).recyclerPanel.recyclerView;
      FilterController filterController = (FilterController)this.host;
      GlobalFilterSet filterSet = filterController.metadata;
      Context context = recyclerView.getContext();
      // A vertical list, not reversed.
      recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
      FilterAdapter adapter = new FilterAdapter(context, filterController);
      ArrayList rows = adapter.rows;
      rows.clear();
      List globalItems = filterSet.globalFilterItems;
      // The current value of combinedFilterItems must be non-null here, or isEmpty throws.
      List combinedItems = (List)filterSet.combinedFilterItems.getValue();
      boolean hasCombined = !combinedItems.isEmpty();
      int count;
      int index;
      if (!globalItems.isEmpty()) {
         rows.add(new HeaderRow(filterSet.dashboardFilterTitle));
         count = globalItems.size();
         // The loop stops at count - 1 so the last dashboard filter can be added on its own with
         // its divider flag.
         for(index = 0; index < count - 1; ++index) {
            rows.add(new FilterRow((GlobalFilterItem)globalItems.get(index), false));
         }

         // The last dashboard filter shows a divider only when combined filters follow.
         rows.add(new FilterRow((GlobalFilterItem)globalItems.get(count - 1), hasCombined));
      }

      if (hasCombined) {
         rows.add(new HeaderRow(adapter.context.getString(2131952323)));
         count = combinedItems.size();

         for(index = 0; index < count; ++index) {
            rows.add(new FilterRow((GlobalFilterItem)combinedItems.get(index), false));
         }
      }

      recyclerView.setAdapter(adapter);
   }
}
