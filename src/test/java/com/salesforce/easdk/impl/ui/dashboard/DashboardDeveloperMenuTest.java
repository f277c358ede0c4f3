/*
 * Turns on the show-layout-name preference and opens a dashboard. It waits until the fragment
 * shows its developer menu and its perf logger has logged the load. It then builds the options
 * menu into a RoboMenu and opens the metrics dialog, checking that it reports the bundle's id,
 * step count and dataset count. Last, it picks settings and checks that DeveloperSettingsActivity
 * is started.
 */
package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.Menu;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;
import com.salesforce.easdk.impl.ui.data.MetricsDialogFragment;
import com.salesforce.wave.ui.settings.DeveloperSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import testing.StubSessionTest;

/** With the developer setting on, the dashboard's menu offers metrics (the load's perf data) and developer settings. */
@RunWith(RobolectricTestRunner.class)
public class DashboardDeveloperMenuTest extends StubSessionTest {
    @Test
    public void metricsShowTheLoadsPerfDataAndSettingsOpenDeveloperSettings() throws Exception {
        // The dashboard's steps run in the JS runtime, so its services are registered before the
        // dashboard opens.
        JSRuntime.INSTANCE.registerServices();
        Context app = RuntimeEnvironment.getApplication();
        // As the developer settings store it: the default preferences' "show layout name" switch.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(com.salesforce.wave.R.string.pref_key_show_layout_name), true).commit();
        DashboardFragment fragment = DashboardFragmentTest.open("0FKA0000000001");
        // Waiting for the perf log as well as the menu flag means the metrics dialog has the
        // load's data to show.
        idleUntil(() -> fragment.getDevMenuVisible() && fragment.getPresenter().getPerfLogger().isLogged());
        FragmentActivity activity = fragment.requireActivity();
        Menu menu = new RoboMenu(activity);
        // The menu is built by calling the activity's panel callback directly, since no real
        // options menu is shown in the test.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertTrue(menu.findItem(R.id.menu_metrics).isVisible() && menu.findItem(R.id.menu_settings).isVisible());

        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_metrics));
        // The dialog is added through a transaction rather than at once, so the test waits until
        // its tag can be found.
        idleUntil(() -> fragment.getChildFragmentManager().findFragmentByTag(MetricsDialogFragment.TAG) != null);
        DialogFragment metrics = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(MetricsDialogFragment.TAG);
        // The bundle of stubs/data/bundles.json: its id, its three steps and the dataset they read.
        assertTrue(shows(metrics.requireView(), "Record ID: 0FKA0000000001"));
        assertTrue(shows(metrics.requireView(), "Step Count: 3"));
        assertTrue(shows(metrics.requireView(), "Dataset Count: 1"));

        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_settings));
        // The shadow records started intents instead of launching them; the next one must name the
        // developer settings activity.
        assertEquals(DeveloperSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
