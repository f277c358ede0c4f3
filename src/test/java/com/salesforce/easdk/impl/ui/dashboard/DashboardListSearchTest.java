package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.FlipperContainerBinding;
import app.widget.list.ListWidgetView;
import testing.StubSessionTest;

/** The search field of a list selector's dialog narrows the values that the dialog lists. */
@RunWith(RobolectricTestRunner.class)
public class DashboardListSearchTest extends StubSessionTest {
    /** Under its step's limit, the list widget's dialog narrows its own values. */
    @Test
    public void theListWidgetSearchNarrowsItsValues() throws Exception {
        View dialog = search(listWidgetDialog("0FKA0000000001", "West"), "no");
        idleUntil(() -> layOut(dialog) && !shows(dialog, "West"));
        assertTrue(shows(dialog, "North"));
        assertFalse(shows(dialog, "East"));
    }

    /** At its step's limit (2 of stubs/data/bundles.json's "Regions"), the runtime runs the search: West was not among the values. */
    @Test
    public void theListWidgetSearchAtTheLimitAsksTheRuntime() throws Exception {
        View dialog = search(listWidgetDialog("0FKA0000000023", "North"), "we");
        idleUntil(() -> layOut(dialog) && shows(dialog, "West"));
        assertTrue(shows(dialog, "West"));
        assertFalse(shows(dialog, "North"));
    }

    /** The global filter sheet's dimension dialog asks the runtime for the values that match. */
    @Test
    public void theFilterSheetSearchListsTheMatchingValues() throws Exception {
        DashboardFragment fragment = DashboardFiltersTest.openFilters();
        FlipperContainerBinding sheet = DashboardFiltersTest.regionPage(fragment);
        DashboardFiltersTest.clickOn(DashboardFragmentTest.find(sheet.filterPager.pager, "Filter Region"));
        View dialog = search(dialog(fragment.getParentFragmentManager()), "ST");
        idleUntil(() -> layOut(dialog) && !shows(dialog, "North"));
        assertTrue(shows(dialog, "West") && shows(dialog, "East"));
    }

    /** The search dialog that the list widget's button opens, once the widget shows the value. */
    private static View listWidgetDialog(String dashboardId, String value) throws InterruptedException {
        JSRuntime.INSTANCE.registerServices();
        DashboardFragment fragment = DashboardFragmentTest.open(dashboardId);
        idleUntil(() -> shows(fragment.requireView(), value));
        ((ListWidgetView) DashboardFragmentTest.find(fragment.requireView(), ListWidgetView.class)).getButton().performClick();
        return dialog(fragment.getParentFragmentManager());
    }

    private static View dialog(FragmentManager manager) throws InterruptedException {
        idleUntil(() -> manager.findFragmentByTag("dialog") != null && manager.findFragmentByTag("dialog").getView() != null);
        return manager.findFragmentByTag("dialog").requireView();
    }

    /** Types the text in the dialog's search field once the dialog lists its values. */
    private static View search(View dialog, String text) throws InterruptedException {
        idleUntil(() -> layOut(dialog) && shows(dialog, "East"));
        ((EditText) DashboardFragmentTest.find(dialog, EditText.class)).setText(text);
        return dialog;
    }
}
