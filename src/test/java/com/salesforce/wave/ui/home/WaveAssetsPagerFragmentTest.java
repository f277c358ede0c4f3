/*
 * Drives the launched app's browse pager under Robolectric. browse() clicks the bottom navigation
 * item and waits until the pager is the nested nav host's primary fragment. titles() and list()
 * then find the pager's child list fragments by the class of each view model's list config. Tests
 * seed the local server over HTTP with post() and wait on title or adapter counts, because the
 * lists load asynchronously. titles() lays out the window of the activity that browse() stores, so
 * browse() must run first.
 */
package com.salesforce.wave.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.network.AssetsQueryScope;
import java.time.Duration;
import java.util.Arrays;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.home.assets.HomeListFragment;
import com.salesforce.easdk.impl.data.home.HomeListItem;
import home.list.viewmodel.HomeListItems;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tabs.AllAssetsTab;
import testing.LaunchedAppTest;

/** The browse pager of the launched app, its tabs' lists from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WaveAssetsPagerFragmentTest extends LaunchedAppTest {
    /**
     * Set by browse() and read by layout(). It stays null until browse() has run, so layout() and
     * titles() must come after it.
     */
    private Activity activity;

    /** Browse, as the user opens it: the bottom navigation's Browse item. */
    private WaveAssetsPagerFragment browse() throws InterruptedException {
        activity = main.get();
        // The click starts navigation, but the fragment swap only happens as the main looper runs,
        // hence the wait that follows.
        main.get().findViewById(com.salesforce.wave.R.id.all_assets_rest).performClick();
        idleUntil(() -> current(main.get()) instanceof WaveAssetsPagerFragment);
        return (WaveAssetsPagerFragment) current(main.get());
    }

    private void layout() {
        View root = activity.getWindow().getDecorView();
        // Fixed 1080 by 1920 pixels give the RecyclerViews a real size, so they bind rows and
        // create child views.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The titles that the list of the pager's tab of the given class holds (null before it loads). */
    private List<String> titles(WaveAssetsPagerFragment pager, Class<?> tab) {
        // Every call runs a layout pass, so polling titles also keeps the lists measured and laid
        // out while they load.
        layout();
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            // Every child fragment of the pager is cast to HomeListFragment, so a child of any
            // other type would throw ClassCastException.
            HomeListFragment list = (HomeListFragment) f;
            HomeListItems items = list.getHomeViewModel().getHomeItems().getValue();
            // The tab is matched by the runtime class of its list config, so a subclass of the
            // given class also matches. A matching tab whose items are still null is skipped.
            if (tab.isInstance(list.getHomeViewModel().getListConfig()) && items != null) {
                return items.getItems().stream().map(HomeListItem::getTitle).collect(Collectors.toList());
            }
        }
        // Null when no tab matches or no matching tab has loaded, which is why callers check for
        // null before reading a size.
        return null;
    }

    /**
     * Same lookup as titles(), but without the layout pass or the loaded-items check, so it
     * returns the fragment even before its list loads.
     */
    private HomeListFragment list(WaveAssetsPagerFragment pager, Class<?> tab) {
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(((HomeListFragment) f).getHomeViewModel().getListConfig())) return (HomeListFragment) f;
        }
        return null;
    }

    private void post(String path, String json) throws Exception {
        // The path is appended to the REST root on the loopback port that the shared server
        // reports.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/services/data/v64.0/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Integer division drops the last two digits, so any 2xx code passes: 201 / 100 * 100 is
        // 200, while 404 gives 400 and fails.
        assertEquals(200, c.getResponseCode() / 100 * 100);
    }

    @Test
    public void browseListsTheServersAssetsInItsTabsAndLoadsTheNextPage() throws Exception {
        // Forty lenses are posted before browse opens, so the All tab's first load already
        // includes them.
        for (int i = 0; i < 40; i++) post("wave/lenses", "{\"label\": \"Lens " + i + "\"}");
        WaveAssetsPagerFragment pager = browse();
        // The first check guards against null before the list has loaded; the size is only read
        // once it exists.
        idleUntil(() -> titles(pager, AllAssetsTab.class) != null && titles(pager, AllAssetsTab.class).size() == 40);
        // The stand-in user may use Einstein Analytics assets only: All, Dashboards, Lenses, Datasets and Apps.
        assertEquals(5, pager.getBinding().pager.getAdapter().getCount());
        List<String> first = titles(pager, AllAssetsTab.class);
        assertEquals(40, first.size());
        assertEquals("Sales App", first.get(0));
        HomeListFragment all = list(pager, AllAssetsTab.class);
        // The first page's rows and the paging footer (the adapter takes the list after its diff).
        idleUntil(() -> all.getBinding().recyclerView.getAdapter().getItemCount() == 41);
        assertEquals(41, all.getBinding().recyclerView.getAdapter().getItemCount());

        // Scrolling to the footer loads the next page.
        all.getBinding().recyclerView.scrollBy(0, 100000);
        // 52 is the 40 first-page titles plus 12 more from the next page. An adapter count equal
        // to the title count means the footer is gone.
        idleUntil(() -> titles(pager, AllAssetsTab.class).size() == 52 && all.getBinding().recyclerView.getAdapter().getItemCount() == 52);
        // The next page is appended, so the first 40 titles keep their order.
        assertEquals(first, titles(pager, AllAssetsTab.class).subList(0, 40));
        assertEquals("Lens 39", titles(pager, AllAssetsTab.class).get(51));
        assertEquals(52, all.getBinding().recyclerView.getAdapter().getItemCount());
    }

    /** A search reloads the lists once it has rested 300 ms; the header's Scope button opens the scope dialog, which switches the lists to the favorites. */
    @Test
    public void scopeAndSearchReloadTheLists() throws Exception {
        WaveAssetsPagerFragment pager = browse();
        // With no lenses posted, the All tab starts with 12 items.
        idleUntil(() -> titles(pager, AllAssetsTab.class) != null && titles(pager, AllAssetsTab.class).size() == 12);

        SearchView query = (SearchView) main.get().getSupportActionBar().getCustomView();
        // The typing time is recorded so that a failing assertion reports how much looper time
        // really passed.
        long typed = SystemClock.uptimeMillis();
        query.setQuery("sales", false);
        // The main looper's clock moves 250 ms, short of the 300 ms rest, so the list must still
        // hold its 12 items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals("ms since typing: " + (SystemClock.uptimeMillis() - typed), 12, titles(pager, AllAssetsTab.class).size());
        // Another 100 ms brings the total to 350 ms, past the 300 ms rest, so the search runs; its
        // reload is then awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        idleUntil(() -> titles(pager, AllAssetsTab.class).size() == 5);
        assertEquals(Arrays.asList("Sales App", "Sales Pipeline", "Sales Bookings", "Sales Filters", "Sales by Region"), titles(pager, AllAssetsTab.class));

        View scope = findText(pager.requireView(), "Scope");
        scope.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scope chooser is a child fragment of the pager, found by its tag, and its root view
        // is the RecyclerView of scopes.
        RecyclerView scopes = (RecyclerView) pager.getChildFragmentManager().findFragmentByTag("BrowseScopeFragment").requireView();
        // An AT_MOST height lets the list take just the height of its rows; the layout then gives
        // it that height, so every row becomes a child view.
        scopes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        scopes.layout(0, 0, 1080, scopes.getMeasuredHeight());
        // Three scope rows are shown, and the third, at index 2, is Favorites.
        assertEquals(3, scopes.getChildCount());
        scopes.getChildAt(2).performClick(); // Favorites
        idleUntil(() -> titles(pager, AllAssetsTab.class).size() == 1);
        // The chosen scope is held in the pager's view model and read through its LiveData.
        assertEquals(AssetsQueryScope.Favorites, pager.getViewModel().getScopeLiveData().getValue());
        assertEquals(Arrays.asList("Sales Pipeline"), titles(pager, AllAssetsTab.class));
    }

    /** Tapping an app in browse opens the pager scoped to it (action_to_folder), titled with the app's name, its tabs listing the app's assets. */
    @Test
    public void aFolderItemOpensThePagerScopedToTheFolder() throws Exception {
        // Kept in a local so that the lambdas below read the same activity after navigation.
        MainActivity main = this.main.get();
        WaveAssetsPagerFragment browse = browse();
        idleUntil(() -> titles(browse, AllAssetsTab.class) != null && !titles(browse, AllAssetsTab.class).isEmpty());

        RecyclerView rows = list(browse, AllAssetsTab.class).getBinding().recyclerView;
        // Waits for a bound first row that shows the app's title, so the click lands on the app
        // and not on another asset.
        idleUntil(() -> rows.getChildCount() > 0 && shows(rows.getChildAt(0), "Sales App"));
        rows.getChildAt(0).performClick();
        // Waits until navigation reaches the folder destination, a new pager has replaced browse,
        // and the new pager's All tab has loaded rows.
        idleUntil(() -> main.getNavController().getCurrentDestination().getId() == R.id.folderFragment && current(main) != browse
                && titles((WaveAssetsPagerFragment) current(main), AllAssetsTab.class) != null
                && !titles((WaveAssetsPagerFragment) current(main), AllAssetsTab.class).isEmpty());

        WaveAssetsPagerFragment folder = (WaveAssetsPagerFragment) current(main);
        // The tapped app's id reaches the new pager in its arguments under folderId.
        assertEquals("00lA0000000001", folder.getArguments().getString("folderId"));
        // The toolbar reads the tapped app's name.
        assertEquals("Sales App", main.binding.toolbar.getTitle().toString());
        // An app's tabs: All, Dashboards, Lenses and Datasets.
        assertEquals(4, folder.getBinding().pager.getAdapter().getCount());
        // The All tab lists only the app's nine assets, not the app itself.
        assertEquals(Arrays.asList("Sales Pipeline", "Sales Bookings", "Revenue Insights", "Sales Filters", "Regions", "Pipeline Escalation", "Sales by Region", "Stage Outcomes", "Opportunities"), titles(folder, AllAssetsTab.class));
    }

    /**
     * The nav host is the activity's primary navigation fragment, and the screen on show is that
     * host's own primary navigation fragment.
     */
    private Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
