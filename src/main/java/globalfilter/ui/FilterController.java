/*
 * Connects the filter sheet to filter-set updates. It keeps the latest GlobalFilterSet, owns the
 * FilterSheetPresenter it creates with itself as owner, and registers on the analytics SDK's event
 * bus. Each GlobalFilterSet posted there is handled on the main thread: the stored set is replaced
 * before the presenter repopulates its adapter.
 */
package globalfilter.ui;

import com.salesforce.easdk.impl.ui.data.MetadataBundle;

import org.greenrobot.eventbus.ThreadMode;

import app.dashboard.filter.GlobalFilterSet;
import app.dashboard3.DashboardController;
import bottomsheet.BottomSheetState;
import org.greenrobot.eventbus.Subscribe;
import sdk.bootstrap.AnalyticsSdk;

public final class FilterController {
    public GlobalFilterSet metadata;
    public final FilterSheetPresenter presenter;

    public FilterController(DashboardController runtime, BottomSheetState sheet, GlobalFilterSet globalFilterSet, MetadataBundle metadataBundle) {
        this.metadata = globalFilterSet;
        this.presenter = new FilterSheetPresenter(this, runtime, sheet, metadataBundle);
        AnalyticsSdk.getAnalytics().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GlobalFilterSet globalFilterSet) {
        this.metadata = globalFilterSet;
        this.presenter.populateAdapter();
    }
}
