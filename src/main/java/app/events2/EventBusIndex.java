package app.events2;

import app.dashboard.filter.GlobalFilterSet;
import app.dashboard3.BaseStateFragment;
import app.dashboard3.DashboardController;
import app.explorer.filter.FilterPanel;
import app.filter.ui.FilterWidget;
import app.lens.actions.ExplorerPresenter;
import app.lens.actions.LensExplorerPresenter;
import tabs.AssetsPagerViewModel;
import globalfilter.ui.FilterController;
import home.list.viewmodel.AssetsViewModel;

import J3.o_2;

import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment;
import com.salesforce.easdk.impl.ui.lens.LensFragment;
import com.salesforce.easdk.impl.ui.report.view.OAReportFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import u9.a_2;
import u9.b_2;

/**
 * Lists, per subscriber class, the handler method names, their event types and delivery thread
 * modes. Handler names are plain strings, so renaming a handler method means editing its entry
 * here too.
 */
public final class EventBusIndex implements b_2 {
    // Subscriber infos keyed by subscriber class.
    public static final HashMap subscriberInfos = new HashMap<>();

    static {
        // A class with several handlers gets one array. The same method name may appear with
        // different event types, as onEvent does for FilterPanel, so entries differ by event type
        // as well as by name.
        register(new a_2(AssetsViewModel.class, new o_2[]{new o_2("onEvent", CustomDateItem.class, ThreadMode.MAIN, true), new o_2("onPullToRefresh", SliderSwitchMap.class, ThreadMode.MAIN, false), new o_2("onFavoriteEvent", ClickListener.class, ThreadMode.MAIN, false)}));
        register(new a_2(FilterPanel.class, new o_2[]{new o_2("onEvent", AbstractFuture.class, ThreadMode.MAIN, false), new o_2("onEvent", QueryListener.class, ThreadMode.MAIN, false)}));
        register(new a_2(DashboardFragment.class, new o_2[]{new o_2("onEvent", CustomDateItem.class, ThreadMode.MAIN, true)}));
        register(new a_2(OAReportFragment.class, new o_2[]{new o_2("onEvent", RecordStatsFormatter.class, ThreadMode.MAIN, false), new o_2("onEvent", FreeformSwitchMap.class, ThreadMode.MAIN, false), new o_2("onFavoriteEvent", ClickListener.class, ThreadMode.MAIN, false)}));
        register(new a_2(FilterWidget.class, new o_2[]{new o_2("onEvent", GlobalFilterSet.class, ThreadMode.MAIN, false)}));
        register(new a_2(AssetsPagerViewModel.class, new o_2[]{new o_2("onNetworkClientReady", CustomDateItem.class, ThreadMode.MAIN, true)}));
        // This is the only entry with POSTING, so this handler runs on whichever thread posts the
        // event, not the main thread.
        register(new a_2(BaseStateFragment.class, new o_2[]{new o_2("onNetworkReady", CustomDateItem.class, ThreadMode.POSTING, true)}));
        register(new a_2(FilterController.class, new o_2[]{new o_2("onEvent", GlobalFilterSet.class, ThreadMode.MAIN, false)}));
        register(new a_2(LensExplorerPresenter.class, new o_2[]{new o_2("onEvent", JsChart.class, ThreadMode.MAIN, false), new o_2("onEvent", QueryListener.class, ThreadMode.MAIN, false)}));
        register(new a_2(DashboardController.class, new o_2[]{new o_2("onEvent", DurationCallback.class, ThreadMode.MAIN, false), new o_2("onEvent", RecordStatsFormatter.class, ThreadMode.MAIN, false), new o_2("onEvent", FreeformSwitchMap.class, ThreadMode.MAIN, false)}));
        register(new a_2(LensFragment.class, new o_2[]{new o_2("onEvent", CustomDateItem.class, ThreadMode.MAIN, true)}));
        register(new a_2(ExplorerPresenter.class, new o_2[]{new o_2("onEvent", RecordStatsFormatter.class, ThreadMode.MAIN, false), new o_2("onEvent", FreeformSwitchMap.class, ThreadMode.MAIN, false)}));
    }

    /**
     * The map is keyed by info.a. HashMap.put replaces an existing entry, so registering the same
     * class twice keeps only the later handler list.
     */
    public static void register(a_2 info) {
        subscriberInfos.put(info.a, info);
    }
}
