/*
 * Launches a Revenue Insight dashboard in the main activity, then drives the options menu the way
 * the system would: the activity fills a menu, its RI item opens a selection sheet, and a tapped
 * tile stores that dashboard's id in the UI prefs. The prefs are checked right after the click,
 * without idling, so the write has to happen within the click itself.
 */
package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import app.settings2.PrefsRegistry;
import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.eventbus.DashboardLaunchData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import testing.LaunchedAppTest;

/** A Revenue Insight dashboard offers the RI dashboards by app; the one picked is stored in the UI prefs and loaded. */
@RunWith(RobolectricTestRunner.class)
public class DashboardRiSelectionTest extends LaunchedAppTest {
    @Test
    public void thePickedRiDashboardIsStoredAndLoaded() throws Exception {
        DashboardFragment fragment = DashboardAppPanelTest.launch(main.get(), new DashboardLaunchData("0FKA0000000004", "Revenue Insight"));
        // No choice stored yet: the first RI dashboard of stubs/data/assets.json loads (Sales Bookings).
        idleUntil(() -> shows(fragment.requireView(), "17,250"));
        // Robolectric calls no menu callbacks by itself, so the activity is asked to fill a fresh
        // RoboMenu, which then holds the item to check.
        Menu menu = new RoboMenu(main.get());
        main.get().onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        MenuItem select = menu.findItem(R.id.menu_select_ri_apps);
        assertTrue(select.isVisible() && select.isEnabled());

        main.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, select);
        frameUntil(() -> selection(fragment) != null && DashboardFragmentTest.find(selection(fragment), "Revenue Insights") != null);
        assertTrue(shows(selection(fragment), "Sales App"));
        // The text view itself may not take clicks; the tile is its nearest ancestor with a click
        // listener.
        View tile = DashboardFragmentTest.find(selection(fragment), "Revenue Insights");
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        tile.performClick();
        assertEquals("0FKA0000000004", PrefsRegistry.getUiPrefs().preferences.getString("elsaLorDashboardId", null));
        // The picked dashboard's step: the Closed Won amounts.
        idleUntil(() -> shows(fragment.requireView(), "39,000"));
        assertTrue(shows(fragment.requireView(), "39,000"));
    }

    private static View selection(DashboardFragment dashboard) {
        Fragment sheet = dashboard.getChildFragmentManager().findFragmentByTag("RISelectionFragment");
        // Null until the sheet exists and has a view, so the waits that call this can keep polling
        // without failing inside find.
        return sheet == null || sheet.getView() == null ? null : sheet.requireView();
    }
}
