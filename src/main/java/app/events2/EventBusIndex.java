/*
 * Gives EventBus a prebuilt table of the handler methods for each subscriber class. The static
 * block fills subscriberInfos through register once, when the class is initialized, and
 * getSubscriberInfo then answers by exact class. Each entry lists method name, event type, thread
 * mode, priority and sticky flag, and asks for superclasses to be checked too.
 */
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


import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment;
import com.salesforce.easdk.impl.ui.lens.LensFragment;
import com.salesforce.easdk.impl.ui.report.view.OAReportFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public final class EventBusIndex implements SubscriberInfoIndex {
    // Subscriber infos keyed by subscriber class.
    public static final HashMap subscriberInfos = new HashMap<>();

    static {
        // Every entry passes true for superclass checking and priority 0. The final flag, sticky,
        // is true only for the NetworkClientReadyEvent handlers, so those get the last such event
        // already posted as soon as they register. A method name that doesn't match a declared
        // method taking that event type fails when EventBus reads the entry.
        register(new SimpleSubscriberInfo(AssetsViewModel.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", NetworkClientReadyEvent.class, ThreadMode.MAIN, 0, true), new SubscriberMethodInfo("onPullToRefresh", PullToRefreshEvent.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onFavoriteEvent", FavoriteEvent.class, ThreadMode.MAIN, 0, false)}));
        // Both methods are named onEvent, and EventBus tells them apart by event type,
        // LensPresenterHolder or QueryListener; LensExplorerPresenter also takes QueryListener, so
        // one post reaches both classes.
        register(new SimpleSubscriberInfo(FilterPanel.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", LensPresenterHolder.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onEvent", QueryListener.class, ThreadMode.MAIN, 0, false)}));
        register(new SimpleSubscriberInfo(DashboardFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", NetworkClientReadyEvent.class, ThreadMode.MAIN, 0, true)}));
        // OAReportFragment, DashboardController and ExplorerPresenter each handle both
        // AppBackgroundedEvent and AppForegroundedEvent, so a lifecycle post reaches all three.
        register(new SimpleSubscriberInfo(OAReportFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", AppBackgroundedEvent.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onEvent", AppForegroundedEvent.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onFavoriteEvent", FavoriteEvent.class, ThreadMode.MAIN, 0, false)}));
        // FilterWidget and FilterController both subscribe to GlobalFilterSet, so one post of it
        // reaches both.
        register(new SimpleSubscriberInfo(FilterWidget.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", GlobalFilterSet.class, ThreadMode.MAIN, 0, false)}));
        register(new SimpleSubscriberInfo(AssetsPagerViewModel.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onNetworkClientReady", NetworkClientReadyEvent.class, ThreadMode.MAIN, 0, true)}));
        // BaseStateFragment alone uses POSTING, so its handler runs on whichever thread posts the
        // event instead of the main thread.
        register(new SimpleSubscriberInfo(BaseStateFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onNetworkReady", NetworkClientReadyEvent.class, ThreadMode.POSTING, 0, true)}));
        register(new SimpleSubscriberInfo(FilterController.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", GlobalFilterSet.class, ThreadMode.MAIN, 0, false)}));
        register(new SimpleSubscriberInfo(LensExplorerPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", FilterChangedEvent.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onEvent", QueryListener.class, ThreadMode.MAIN, 0, false)}));
        register(new SimpleSubscriberInfo(DashboardController.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", WidgetTypeCheck.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onEvent", AppBackgroundedEvent.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onEvent", AppForegroundedEvent.class, ThreadMode.MAIN, 0, false)}));
        register(new SimpleSubscriberInfo(LensFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", NetworkClientReadyEvent.class, ThreadMode.MAIN, 0, true)}));
        register(new SimpleSubscriberInfo(ExplorerPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", AppBackgroundedEvent.class, ThreadMode.MAIN, 0, false), new SubscriberMethodInfo("onEvent", AppForegroundedEvent.class, ThreadMode.MAIN, 0, false)}));
    }

    /**
     * The map is keyed by the subscriber class. HashMap.put replaces an existing entry, so
     * registering the same class twice keeps only the later handler list.
     */
    public static void register(SubscriberInfo info) {
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Matches by exact class only, returning null for any class never registered, including a
        // subclass of a registered one.
        return (SubscriberInfo) subscriberInfos.get(subscriberClass);
    }
}
