package com.salesforce.easdk.impl.ui.lens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.action.ChartWidget;
import app.links.InstallAppDialogFragment;
import app.ui.binding.RecyclerFlipperBinding;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.salesforce.analytics.chart.eclairng.EclairNGChartView;
import com.salesforce.analyticschartingfoundation.JNITypes;
import com.salesforce.analyticschartingfoundation.WaveAccessibilityList;
import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.data.VisualizationType;
import com.salesforce.easdk.impl.network.WaveClient;
import com.salesforce.wave.ui.home.MainActivity;
import explorer.ui.ExplorerActionHolder;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.LaunchedAppTest;

/** J30-J34, J37: lenses and datasets opened from Browse in the launched app, explored through the lens's toolbar, tray, menu and action sheet. */
@RunWith(RobolectricTestRunner.class)
public class LensFragmentTest extends LaunchedAppTest {
    /** J31: a dataset row opens as a default lens over it: the dataset and its Xmd through DatasetProvider, its rows queried. */
    @Test
    public void opensADatasetAsALensOverIt() throws Exception {
        LensFragment fragment = openFromBrowse("Opportunities");
        idleUntil(() -> chart(fragment) != null && chart(fragment).getLastResultMessage().getRecordCount() > 0);

        JsonNode step = fragment.presenter.getExplorerController().getLensJson().path("state").path("steps").path("step_1");
        assertTrue(step.toString(), step.path("query").asText().startsWith("q = load \"opportunities\";"));
        assertEquals("0FbA0000000001", step.path("datasets").path(0).path("id").asText());
    }

    /** J32: a grouping added in the chart builder (its bars' add, a dimension picked) queries again; a chart type picked in the tray redraws the chart. */
    @Test
    public void buildsTheChartInTheTray() throws Exception {
        LensFragment fragment = openFromBrowse("Opportunities");
        View root = fragment.requireView();
        idleUntil(() -> chart(fragment) != null && chart(fragment).getLastResultMessage().getRecordCount() > 0);
        if (fragment.carouselHolder.state != 0) tap(fragment, "Build");
        RecyclerFlipperBinding builder = fragment.getBinding().trayInclude.actionInclude;
        frameUntil(() -> layOut(root) && builder.recyclerView.findViewHolderForAdapterPosition(0) instanceof ExplorerActionHolder);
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

    /** J33: Save As (the toolbar's menu) stores the lens, its chart type as explored, in the folder picked; it reopens from Browse with that chart, and Save keeps its description. */
    @Test
    public void savesTheLensAsANewOneInAPickedFolder() throws Exception {
        LensFragment fragment = openFromBrowse("Sales by Region");
        idleUntil(() -> chart(fragment) != null && chart(fragment).getLastResultMessage().getRecordCount() > 0);
        pickChartType(fragment, VisualizationType.vbar);
        tap(fragment, "More");
        tapPopupItem("Save As");
        idleUntil(() -> dialog(fragment) != null && dialog(fragment).getView() != null);
        View dialog = dialog(fragment).requireView();
        EditText name = dialog.findViewById(R.id.first_input);
        idleUntil(() -> "Sales by Region".contentEquals(name.getText()));
        name.setText("Regions by Bar");
        dialog.findViewById(R.id.folder_picker_bar).performClick();
        View dialogRoot = dialog.getRootView();
        frameUntil(() -> layOut(dialogRoot) && findText(dialog.findViewById(R.id.folder_list), "Sales App") != null);
        tap(dialog.findViewById(R.id.folder_list), "Sales App");
        tap(dialog.findViewById(R.id.toolbar), "Save");
        idleUntil(() -> dialog(fragment) == null);

        main.get().getOnBackPressedDispatcher().onBackPressed();
        LensFragment saved = openFromBrowse("Regions by Bar");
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

    /** J30, J34: a lens row opens the lens (bundle through LensProvider, the explorer runtime), its chart gets the query's rows; the saved lens's menu offers Share, which puts its link in the share chooser. */
    @Test
    public void opensTheLensAndSharesItsLink() throws Exception {
        LensFragment fragment = openFromBrowse("Sales by Region");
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

    /** J37: a bar tapped in the lens's chart (Region, a record-link column of the dataset's Xmd) shows the action sheet; its Actions picks the record among the region's rows and opens it (the Salesforce app is absent: its install is offered). */
    @Test
    public void opensARecordOfATappedBar() throws Exception {
        LensFragment fragment = openFromBrowse("Sales by Region");
        idleUntil(() -> chart(fragment) != null && chart(fragment).getLastResultMessage().getRecordCount() > 0);
        View root = fragment.requireView();
        frameUntil(() -> layOut(root) && findView(root, EclairNGChartView.class) != null);
        EclairNGChartView chart = (EclairNGChartView) findView(root, EclairNGChartView.class);
        ((TextureView) findView(chart, TextureView.class)).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 900, 600);
        frameUntil(() -> bar(chart, "West") != null && bar(chart, "West").getWidth() > 0);
        JNITypes.Rect west = bar(chart, "West");
        float x = west.getX() + west.getWidth() / 2, y = west.getY() + west.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        View texture = findView(chart, TextureView.class);
        texture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        texture.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));

        // The action sheet shows the selection's record action.
        frameUntil(() -> layOut(root) && fragment.bottomSheet.getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED);
        assertEquals(View.VISIBLE, fragment.getBinding().actionSheetInclude.subtitleView.getVisibility());
        tap(fragment, "Actions");
        // One record-link column: the column picker goes on to the record ids of West's rows.
        frameUntil(() -> picker(fragment) != null && layOut(picker(fragment).getRootView()) && findText(picker(fragment), "006A0000000002") != null);
        assertTrue(findText(picker(fragment), "Globex Renewal") != null && findText(picker(fragment), "006A0000000001") != null);
        tap(picker(fragment), "006A0000000002");
        idleUntil(() -> main.get().getSupportFragmentManager().findFragmentByTag("install-s1") != null);
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("install-s1") instanceof InstallAppDialogFragment);
    }

    /** Opens Browse from the bottom navigation and taps the row of its All tab with the title; the lens screen that opens. */
    private LensFragment openFromBrowse(String title) throws Exception {
        MainActivity activity = main.get();
        View root = activity.getWindow().getDecorView();
        layOut(root);
        activity.findViewById(R.id.all_assets_rest).performClick();
        frameUntil(() -> layOut(root) && current() != null && current().getView() != null && findText(current().requireView(), title) != null);
        tap(current().requireView(), title);
        idleUntil(() -> current() instanceof LensFragment && ((LensFragment) current()).presenter != null);
        return (LensFragment) current();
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

    private void tap(LensFragment fragment, String text) throws Exception {
        View root = fragment.requireView();
        frameUntil(() -> layOut(root) && findText(root, text) != null);
        tap(root, text);
    }

    /** Taps the first view under root that shows the text (or its clickable parent). */
    private static void tap(View root, String text) throws InterruptedException {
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

    private static View picker(LensFragment fragment) {
        Fragment host = fragment.getChildFragmentManager().findFragmentByTag("RecordActionHostFragment");
        return host == null ? null : host.getView();
    }

    private static JNITypes.Rect bar(EclairNGChartView chart, String label) {
        WaveAccessibilityList elements = chart.nativeChart.getAccessibilityElements();
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getLabel().contains(label)) return elements.get(i).getRect();
        }
        return null;
    }

    private static View findView(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ChartWidget chart(LensFragment fragment) {
        return fragment.presenter == null ? null : fragment.presenter.getExplorerController().getChartPresenter();
    }
}
