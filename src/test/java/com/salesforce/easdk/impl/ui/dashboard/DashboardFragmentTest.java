package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.salesforce.analytics.chart.eclairng.EclairNGChartView;
import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.eventbus.DashboardLaunchData;
import com.salesforce.easdk.impl.network.WaveClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dashboard.number.NumberCell;

import com.salesforce.wave.ui.home.WaveAssetsPagerFragment;
import testing.LaunchedAppTest;

/** A dashboard tapped in Browse opens, its step runs in the JS runtime and its number widget shows the result, its text widget its text; Back returns to Browse. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest extends LaunchedAppTest {
    @Test
    public void opensTheDashboardFromBrowseAndBackReturnsThere() throws Exception {
        WaveAssetsPagerFragment browse = (WaveAssetsPagerFragment) tab(com.salesforce.wave.R.id.all_assets_rest);
        tapRow(browse, "Sales Pipeline");
        idleUntil(() -> current() instanceof DashboardFragment && current().getView() != null && shows(current().requireView(), "69,000"));
        // The page holds the bundle's number widget; its step sums Amount over stubs/data/datasets.json's rows.
        View cell = find(current().requireView(), "69,000");
        while (!(cell instanceof NumberCell)) cell = (View) cell.getParent();
        assertTrue(shows(cell, "Pipeline"));
        // Beside it, the text widget's text.
        assertTrue(shows(current().requireView(), "Open deals by stage"));

        back();
        idleUntil(() -> current() == browse);
        assertSame(browse, current());
    }

    /** Taps the row that shows the label in the browse pager's shown list, once it is there. */
    public static void tapRow(WaveAssetsPagerFragment browse, String label) throws InterruptedException {
        View root = browse.requireView();
        frameUntil(() -> layOut(root) && find(root, label) != null);
        View row = find(root, label);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    static DashboardFragment open(String dashboardId) {
        DashboardFragment fragment = new DashboardFragment();
        fragment.setArguments(launchArgs(dashboardId));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** A navigation host of the graph, on its dashboard screen showing the dashboard. */
    static NavHostFragment host(int graph, String dashboardId) throws InterruptedException {
        NavHostFragment host = new NavHostFragment();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow();
        NavGraph navGraph = host.getNavController().getNavInflater().inflate(graph);
        navGraph.setStartDestination(R.id.dashboardFragment);
        host.getNavController().setGraph(navGraph, launchArgs(dashboardId));
        idleUntil(() -> current(host) != null);
        return host;
    }

    /** The screen that the host shows. */
    static Fragment current(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static Bundle launchArgs(String dashboardId) {
        return new DashboardLaunchData(dashboardId, "Browse", "", "", "", "", WaveClient.getInstance().getOrgId()).buildBundle();
    }

    /**
     * The chart of the page's chart widget once it drew its scene: its texture view gets a surface
     * first, as the system gives it one once it is laid out (Robolectric's TextureView makes none).
     */
    static EclairNGChartView drawnChart(View root) throws InterruptedException {
        frameUntil(() -> find(root, EclairNGChartView.class) != null);
        EclairNGChartView chart = (EclairNGChartView) find(root, EclairNGChartView.class);
        ((TextureView) find(chart, TextureView.class)).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 900, 600);
        frameUntil(() -> chart.nativeChart.getAccessibilityElements().size() > 0 && chart.nativeChart.getAccessibilityElements().get(0).getRect().getWidth() > 0);
        return chart;
    }

    /** The first view under root that shows the text, or that is of the class. */
    static View find(View root, Object textOrClass) {
        if (textOrClass instanceof Class ? ((Class<?>) textOrClass).isInstance(root)
                : root instanceof TextView && textOrClass.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), textOrClass);
                if (found != null) return found;
            }
        }
        return null;
    }
}
