/*
 * Drives one dashboard through the whole saved-view cycle against the stub server: it applies an
 * existing view, saves the current state as a new one, renames that view and deletes it. Each step
 * opens the saved-views panel from the activity menu through openPanel. It then waits with
 * idleUntil or frameUntil until the shown figure or the server records, read through savedView,
 * change. rowOf climbs from a label to its row, and sheetOf reaches a dialog's views by tag. The
 * steps must run in this order, since each one needs the records the previous one left.
 */
package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.tabs.TabLayout;
import com.salesforce.easdk.impl.R;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.welbefen.AppliedViewState;
import testing.StubSessionTest;

/**
 * The saved views panel lists the dashboard's views of the server stand-in; a tapped one is applied to the
 * dashboard, the create page saves the current state as a new view, a row's manage sheet renames it and its delete
 * action removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardSavedViewsTest extends StubSessionTest {
    @Test
    public void listsAppliesCreatesEditsAndDeletesSavedViews() throws Exception {
        JSRuntime.INSTANCE.registerServices();
        DashboardFragment fragment = DashboardFragmentTest.open("0FKA0000000001");
        // 69,000 is the unfiltered figure, so waiting for it means the dashboard's first run is
        // done before the panel opens.
        idleUntil(() -> shows(fragment.requireView(), "69,000"));
        // stubs/data/savedViews.json: the view selects West, which filters the number widget's step.
        rowOf(openPanel(fragment), "My West pipeline").findViewById(R.id.saved_view_actions).performClick();
        // Applying the view reruns the number widget's step, so the figure drops from 69,000 to
        // 42,000 once the West filter is in.
        idleUntil(() -> shows(fragment.requireView(), "42,000"));
        assertTrue(shows(fragment.requireView(), "42,000"));

        View create = openPanel(fragment);
        ((TabLayout) DashboardFragmentTest.find(create, TabLayout.class)).getTabAt(1).select();
        // Tab 1 is the create page, and its name input is inflated only after the tab switch, so
        // it is waited for frame by frame.
        frameUntil(() -> create.findViewById(R.id.saved_view_name_input) != null);
        ((EditText) create.findViewById(R.id.saved_view_name_input)).setText("West review");
        create.findViewById(R.id.saved_view_save_button).performClick();
        idleUntil(() -> savedView("West review") != null);
        // The new view captures the state still filtered by the view applied above, so its region
        // step's first selection is West.
        assertEquals("West", savedView("West review").at("/state/steps/region_1/selections/0/Region").asText());
        assertEquals("User", savedView("West review").path("type").asText());
        // The new view is then fetched and applied, which closes the panel again.
        idleUntil(() -> fragment.getFilterViewModel().getSelectedEvent().getValue().peekContent() instanceof AppliedViewState);

        View panel = openPanel(fragment);
        rowOf(panel, "West review").findViewById(R.id.saved_view_icon_b).performClick();
        // Icon b of a row opens the manage sheet as a child dialog under this tag.
        idleUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("ManageSavedViewFragment") != null);
        View manage = sheetOf(fragment, "ManageSavedViewFragment");
        ((EditText) manage.findViewById(R.id.fragment_manage_saved_view_edit_text)).setText("West check");
        manage.findViewById(R.id.fragment_manage_saved_view_text_view).performClick();
        idleUntil(() -> savedView("West check") != null);
        // After the rename, no record keeps the old label.
        assertEquals(null, savedView("West review"));

        // The panel stays open under the manage sheet, its row renamed.
        rowOf(panel, "West check").findViewById(R.id.saved_view_icon_a).performClick();
        // Icon a of the renamed row is the delete action, and the wait ends once no record with
        // that label is left.
        idleUntil(() -> savedView("West check") == null);
        assertEquals(null, savedView("West check"));
    }

    private View openPanel(DashboardFragment fragment) throws InterruptedException {
        // Waits until any earlier panel has gone, for example the one closed by applying the new
        // view, so the wait below can't be met by a stale fragment.
        idleUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("SavedViewPanelFragment") == null);
        shadowOf(fragment.requireActivity()).clickMenuItem(R.id.menu_access_saved_views);
        idleUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("SavedViewPanelFragment") != null);
        return sheetOf(fragment, "SavedViewPanelFragment");
    }

    private static View sheetOf(DashboardFragment fragment, String tag) {
        // The sheet is a dialog with its own window, so its views are not under the fragment's
        // view, and the search must start from the dialog window's decor view.
        return ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(tag)).requireDialog().getWindow().getDecorView();
    }

    private static View rowOf(View panel, String label) throws InterruptedException {
        frameUntil(() -> DashboardFragmentTest.find(panel, label) != null);
        // find returns the label's view, and the loop climbs its parents to the nearest
        // RelativeLayout, the row that holds the action icons.
        View row = DashboardFragmentTest.find(panel, label);
        while (!(row instanceof RelativeLayout)) row = (View) row.getParent();
        return row;
    }

    private ObjectNode savedView(String label) {
        // Returns the first stub-server record with exactly this label, or null, so the same
        // lookup serves the waits for creation, renaming and deletion.
        return server.records("savedViews").stream().filter(v -> v.path("label").asText().equals(label)).findFirst().orElse(null);
    }
}
