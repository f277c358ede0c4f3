/*
 * Launches MainActivity with the EULA accepted and an account signed in, opens settings from the
 * navigation drawer, and taps its rows by adapter position. Row 2 clears the dashboard cache and
 * shows the version, row 5 starts the EULA screen, row 4 shows the licenses and row 1 signs out.
 * tapRow() builds each row's view through the adapter and clicks it, so the list needs no layout.
 * shown() reads the nav host's primary fragment to get the screen that navigation put up.
 */
package com.salesforce.wave.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import app.dashboard3.DashboardCacheHolder;
import app.events2.NetworkClientReadyEvent;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.ui.LoginActivity;
import com.salesforce.eula.EulaActivity;
import com.salesforce.wave.R;
import com.salesforce.wave.ui.WaveEulaActivity;
import com.salesforce.wave.ui.home.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sdk.bootstrap.AnalyticsSdk;
import testing.StubServerTest;

/** The settings screen reached from MainActivity's drawer, and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends StubServerTest {
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        // Resetting the static field keeps an earlier test's value out of this one. The accepted
        // version is then written before any activity starts.
        EulaActivity.preferences = null;
        // commit() writes synchronously, so the version is stored before MainActivity checks it.
        RuntimeEnvironment.getApplication().getSharedPreferences("eula", Context.MODE_PRIVATE).edit()
                .putInt("accepted_eula_version", 6).commit();
        // Setting up the login activity signs an account in before MainActivity launches.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The sticky ready event marks the network client as set up.
        idleUntil(() -> AnalyticsSdk.getAnalytics().getStickyEvent(NetworkClientReadyEvent.class) != null);
        // Pops queued started activities until none is left, so later getNextStartedActivity calls
        // see only activities started by the test's taps.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
    }

    private Object shown() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens settings from the drawer and taps the row at [position]. */
    private SettingsFragment tapRow(int position) {
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.settingsFragment, 0);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = (SettingsFragment) shown();
        ListView list = settings.binding.listView;
        // getView with a null convertView inflates a fresh row, and clicking it runs whatever
        // listener the adapter set on that row.
        list.getAdapter().getView(position, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void settingsRowsShowTheVersionClearTheCacheAndOpenTheEulaWithoutButtons() {
        // A cache entry is added first so that an emptied cache can be told apart from one that
        // was always empty.
        DashboardCacheHolder.cache.getEntries().put("SAQL:q", "records");
        // Row 2 clears the cache, and the version text is read from the empty view.
        SettingsFragment settings = tapRow(2);
        assertEquals("Analytics 256.0.1-0(3)", settings.binding.emptyView.getText().toString());
        assertEquals(7, settings.binding.listView.getAdapter().getCount());
        assertTrue(DashboardCacheHolder.cache.getEntries().isEmpty());

        // Row 5 starts the EULA activity. Its intent is taken from the shadow and launched by
        // hand.
        settings.binding.listView.getAdapter().getView(5, null, settings.binding.listView).performClick();
        Intent eula = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaveEulaActivity.class.getName(), eula.getComponent().getClassName());
        WaveEulaActivity screen = Robolectric.buildActivity(WaveEulaActivity.class, eula).setup().get();
        // Opened from settings, the EULA screen hides its buttons.
        assertEquals(View.GONE, screen.findViewById(R.id.eulaButtons).getVisibility());
    }

    @Test
    public void licensesRowShowsTheLicensesAsset() {
        tapRow(4);
        LicensesFragment licenses = (LicensesFragment) shown();
        assertEquals("Licenses", activity.binding.toolbar.getTitle().toString());
        String text = licenses.binding.titleView.getText().toString();
        // The licenses text names each library with its license on the following line.
        assertTrue(text, text.contains("Glide\nBSD, part MIT and Apache 2.0."));
        assertTrue(text, text.contains("EventBus\nApache License 2.0."));
    }

    @Test
    public void signOutRowSignsTheAccountOut() throws Exception {
        SettingsFragment settings = tapRow(1);
        // Row 1's view is a TextView that reads Sign Out.
        assertEquals("Sign Out", ((TextView) settings.binding.listView.getAdapter().getView(1, null, settings.binding.listView)).getText().toString());
        // Sign-out runs asynchronously, so the test waits until both the accounts and the ready
        // event are gone.
        idleUntil(() -> SalesforceSDKManager.getInstance().getUserAccountManager().getAccounts().isEmpty()
                && AnalyticsSdk.getAnalytics().getStickyEvent(NetworkClientReadyEvent.class) == null);
        assertTrue(SalesforceSDKManager.getInstance().getUserAccountManager().getAccounts().isEmpty());
        assertNull(AnalyticsSdk.getAnalytics().getStickyEvent(NetworkClientReadyEvent.class));
    }
}
