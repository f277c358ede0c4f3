package com.salesforce.easdk.impl.ui.lens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.action.ChartWidget;
import app.ui.binding.RecyclerFlipperBinding;
import com.fasterxml.jackson.databind.JsonNode;
import com.salesforce.analytics.chart.eclairng.EclairNGChartView;
import com.salesforce.analyticschartingfoundation.JNITypes;
import com.salesforce.analyticschartingfoundation.WaveAccessibilityList;
import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.data.VisualizationType;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.salesforce.easdk.impl.network.WaveClient;
import com.salesforce.wave.ui.home.MainActivity;
import explorer.ui.ExplorerActionHolder;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.LaunchedAppTest;

/** Lenses and datasets opened from Browse in the launched app, explored through the lens's toolbar, tray, menu and action sheet. */
@RunWith(RobolectricTestRunner.class)
public class LensFragmentTest extends LaunchedAppTest {
    /** A dataset row opens as a default lens over it: the dataset and its Xmd through DatasetProvider, its rows queried. */
    @Test
    public void opensADatasetAsALensOverIt() throws Exception {
        LensFragment fragment = openFromBrowse(main.get(), "Opportunities");
        idleUntil(() -> chart(fragment) != null && chart(fragment).getLastResultMessage().getRecordCount() > 0);

        JsonNode step = fragment.presenter.getExplorerController().getLensJson().path("state").path("steps").path("step_1");
        assertTrue(step.toString(), step.path("query").asText().startsWith("q = load \"opportunities\";"));
        assertEquals("0FbA0000000001", step.path("datasets").path(0).path("id").asText());
    }

    /** A grouping added in the chart builder (its bars' add, a dimension picked) queries again; a chart type picked in the tray redraws the chart. */
    @Test
    public void buildsTheChartInTheTray() throws Exception {
        LensFragment fragment = openFromBrowse(main.get(), "Opportunities");
        View root = fragment.requireView();
        idleUntil(() -> chart(fragment) != null && chart(fragment).getLastResultMessage().getRecordCount() > 0);
        RecyclerFlipperBinding builder = fragment.getBinding().trayInclude.actionInclude;
        // The Build tab, tapped again should the tray have closed by itself meanwhile (its sheet's first callback may come late).
        for (int taps = 0; taps < 3; taps++) {
            if (!showsBuild(fragment)) tap(fragment, "Build");
            frameUntil(() -> !showsBuild(fragment) || layOut(root) && builder.recyclerView.findViewHolderForAdapterPosition(0) instanceof ExplorerActionHolder);
            if (showsBuild(fragment)) break;
        }
        assertTrue("tab " + fragment.carouselHolder.state + ", sheet " + fragment.carouselHolder.bottomSheetBehavior.getState() + ", rows " + builder.recyclerView.getChildCount(),
            builder.recyclerView.findViewHolderForAdapterPosition(0) instanceof ExplorerActionHolder);
        ((ExplorerActionHolder) builder.recyclerView.findViewHolderForAdapterPosition(0)).binding.effectImage.performClick();
        frameUntil(() -> layOut(root) && findText(builder.flipper, "Region") != null);
        tap(builder.flipper, "Region");
        idleUntil(() -> chart(fragment).getLastResultMessage().getRecordCount() == 3);
        String query = fragment.presenter.getExplorerController().getRuntimeEngine().getLensJson().path("state").path("steps").path("step_1").path("query").asText();
        assertTrue(query, query.contains("group q by 'Region'"));
        assertEquals(Set.of("West", "East", "North"), regions(fragment));

        pickChartType(fragment, VisualizationType.vbar);
        assertEquals(VisualizationType.vbar, chart(fragment).getVisualizationType());
        assertEquals(3, chart(fragment).getLastResultMessage().getRecordCount());
    }

    /** Save As (the toolbar's menu) stores the lens, its chart type as explored, in the folder picked (its folder list pages to its end; no name, no save); it reopens from Browse with that chart, and Save keeps its description. */
    @Test
    public void savesTheLensAsANewOneInAPickedFolder() throws Exception {
        LensFragment fragment = openFromBrowse(main.get(), "Sales by Region");
        idleUntil(() -> chart(fragment) != null && chart(fragment).getLastResultMessage().getRecordCount() > 0);
        pickChartType(fragment, VisualizationType.vbar);
        List<Throwable> uncaught = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        tap(fragment, "More");
        tapPopupItem("Save As");
        idleUntil(() -> dialog(fragment) != null && dialog(fragment).getView() != null);
        View dialog = dialog(fragment).requireView();
        EditText name = dialog.findViewById(R.id.first_input);
        idleUntil(() -> "Sales by Region".contentEquals(name.getText()));
        name.setText("");
        dialog.findViewById(R.id.folder_picker_bar).performClick();
        View dialogRoot = dialog.getRootView();
        frameUntil(() -> layOut(dialogRoot) && findText(dialog.findViewById(R.id.folder_list), "Sales App") != null);
        tap(dialog.findViewById(R.id.folder_list), "Sales App");
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(List.of(), uncaught);
        // With no name the Save item is disabled: its tap saves nothing and the dialog stays.
        tap(dialog.findViewById(R.id.toolbar), "Save");
        assertFalse(findText(dialog.findViewById(R.id.toolbar), "Save").isEnabled());
        assertTrue(dialog(fragment) != null);
        name.setText("Regions by Bar");
        tap(dialog.findViewById(R.id.toolbar), "Save");
        idleUntil(() -> dialog(fragment) == null);

        main.get().getOnBackPressedDispatcher().onBackPressed();
        LensFragment saved = openFromBrowse(main.get(), "Regions by Bar");
        idleUntil(() -> chart(saved) != null && chart(saved).getLastResultMessage().getRecordCount() > 0);
        assertEquals(VisualizationType.vbar, chart(saved).getVisualizationType());
        assertEquals(Set.of("West", "East", "North"), regions(saved));
        assertEquals("00lA0000000001", saved.presenter.getLens().getFolder().getId());

        // Save over it: the dialog starts from the lens's description (Save As kept the first lens's), which the save keeps.
        tap(saved, "More");
        tapPopupItem("Save");
        idleUntil(() -> dialog(saved) != null && dialog(saved).getView() != null);
        EditText description = dialog(saved).requireView().findViewById(R.id.second_input);
        idleUntil(() -> "Bar chart".contentEquals(description.getText()));
        assertEquals("Bar chart", description.getText().toString());
        tap(dialog(saved).requireView().findViewById(R.id.toolbar), "Save");
        idleUntil(() -> dialog(saved) == null);
    }

    /** A lens row opens the lens (bundle through LensProvider, the explorer runtime), its chart gets the query's rows; the saved lens's menu offers Share, which puts its link in the share chooser. */
    @Test
    public void opensTheLensAndSharesItsLink() throws Exception {
        LensFragment fragment = openFromBrowse(main.get(), "Sales by Region");
        idleUntil(() -> chart(fragment) != null && chart(fragment).getLastResultMessage().getRecordCount() > 0);
        assertEquals(VisualizationType.hbar, chart(fragment).getVisualizationType());
        assertEquals(Set.of("West", "East", "North"), regions(fragment));

        tap(fragment, "More");
        tapPopupItem("Share");
        Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith(WaveClient.getInstance().getInstanceUrl() + "/analytics/wave/lens?assetId=0FKA0000000005&"));
        assertTrue(link, link.contains("&orgId=" + WaveClient.getInstance().getOrgId() + "&urlType=sharing"));
    }

    /** A lens whose chart type doesn't suit its data (a vertical bar with no measure) shows, in the chart's place, the notice's title and what the chart needs. */
    @Test
    public void showsWhyTheChartTypeDoesNotSuitTheLensData() throws Exception {
        LensFragment fragment = openFromBrowse(main.get(), "Stage Outcomes");
        View root = fragment.requireView();
        TextView title = fragment.getBinding().secondaryText;
        frameUntil(() -> layOut(root) && title.isShown());
        assertEquals("Vertical Bar is not appropriate for this data", title.getText().toString());
        TextView needs = fragment.getBinding().primaryText;
        assertTrue(needs.getText().toString(), needs.isShown() && needs.getText().toString().contains("Bar Length needs between 1 and 4 fields."));
        assertEquals(View.INVISIBLE, fragment.getBinding().rootLayout.getVisibility());
    }

    /** Opens Browse from the bottom navigation and taps the row of its All tab with the title; the lens screen that opens. */
    static LensFragment openFromBrowse(MainActivity activity, String title) throws Exception {
        View root = activity.getWindow().getDecorView();
        layOut(root);
        activity.findViewById(R.id.all_assets_rest).performClick();
        frameUntil(() -> layOut(root) && shown(activity) != null && shown(activity).getView() != null
                && (findText(shown(activity).requireView(), title) != null || scrolledDown(shown(activity).requireView())));
        tap(shown(activity).requireView(), title);
        idleUntil(() -> shown(activity) instanceof LensFragment && ((LensFragment) shown(activity)).presenter != null);
        return (LensFragment) shown(activity);
    }

    /** Scrolls each list under the view down by half its height, as a finger brings later rows up; false, so that the wait goes on. */
    private static boolean scrolledDown(View view) {
        if (view instanceof RecyclerView) view.scrollBy(0, view.getHeight() / 2);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrolledDown(((ViewGroup) view).getChildAt(i));
        }
        return false;
    }

    /** The screen that the activity's navigation host shows. */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the tray's chart types (the toolbar's Build, then the tray's Chart type tab) and picks the type; waits for the redraw. */
    private void pickChartType(LensFragment fragment, VisualizationType type) throws Exception {
        View root = fragment.requireView();
        String label = type.getLabel(root.getContext());
        if (fragment.carouselHolder.state < 0) tap(fragment, "Build");
        tap(fragment.getBinding().trayInclude.getRoot(), "Chart type");
        View list = fragment.getBinding().trayInclude.recyclerInclude.recyclerView;
        frameUntil(() -> layOut(root) && findText(list, label) != null);
        tap(list, label);
        idleUntil(() -> chart(fragment).getVisualizationType() == type && chart(fragment).getLastResultMessage().getRecordCount() > 0);
    }

    /** Whether the tray shows, on its Build tab. */
    static boolean showsBuild(LensFragment fragment) {
        return fragment.carouselHolder.state == 0 && fragment.carouselHolder.bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN;
    }

    static void tap(LensFragment fragment, String text) throws Exception {
        View root = fragment.requireView();
        frameUntil(() -> layOut(root) && findText(root, text) != null);
        tap(root, text);
    }

    /** Taps the first view under root that shows the text (or its clickable parent). */
    static void tap(View root, String text) throws InterruptedException {
        View view = findText(root, text);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        idleUntil(() -> true);
    }

    /** Taps the item of the popup menu shown last (its window is one of the window manager's views). */
    @SuppressWarnings("unchecked")
    private static void tapPopupItem(String text) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> windows = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (layOut(windows.get(i)) && findText(windows.get(i), text) != null) {
                tap(windows.get(i), text);
                return;
            }
        }
        throw new AssertionError("No popup item " + text);
    }

    private static DialogFragment dialog(LensFragment fragment) {
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof com.salesforce.easdk.impl.ui.lens.save.view.RalveVelFragment) return (DialogFragment) child;
        }
        return null;
    }

    private static Set<String> regions(LensFragment fragment) {
        Set<String> regions = new HashSet<>();
        for (JsonNode row : chart(fragment).getLastResultMessage().getRecordsAsNode()) regions.add(row.path("Region").asText());
        return regions;
    }

    static View picker(LensFragment fragment) {
        Fragment host = fragment.getChildFragmentManager().findFragmentByTag("RecordActionHostFragment");
        return host == null ? null : host.getView();
    }

    static JNITypes.Rect bar(EclairNGChartView chart, String label) {
        WaveAccessibilityList elements = chart.nativeChart.getAccessibilityElements();
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getLabel().contains(label)) return elements.get(i).getRect();
        }
        return null;
    }

    static View findView(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static ChartWidget chart(LensFragment fragment) {
        return fragment.presenter == null ? null : fragment.presenter.getExplorerController().getChartPresenter();
    }
}
