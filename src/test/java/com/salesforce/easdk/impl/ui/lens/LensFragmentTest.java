package com.salesforce.easdk.impl.ui.lens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import app.action.ChartWidget;
import app.events2.NetworkClientReadyEvent;
import app.lens.actions.LensMenuProvider;
import app.nav.directions.ActionToDatasetDirections;
import app.nav.directions.ActionToLensDirections;
import app.ui.binding.RecyclerFlipperBinding;
import com.fasterxml.jackson.databind.JsonNode;
import com.salesforce.easdk.impl.bridge.common.EaLoader;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;
import com.salesforce.easdk.impl.data.VisualizationType;
import com.salesforce.easdk.impl.network.WaveClient;
import explorer.ui.ExplorerActionHolder;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import sdk.bootstrap.AnalyticsSdk;
import testing.StubSessionTest;

/** J30 (and J31, J32, J34): a lens of the server stand-in opens from its launch args: bundle through LensProvider, the explorer runtime, its chart gets the query's rows. */
@RunWith(RobolectricTestRunner.class)
public class LensFragmentTest extends StubSessionTest {
    @Test
    public void opensTheLensAndItsChartGetsTheQueryRows() throws Exception {
        LensFragment fragment = open();
        idleUntil(() -> chart(fragment) != null && chart(fragment).getLastResultMessage().getRecordCount() > 0);

        ChartWidget chart = chart(fragment);
        assertEquals(VisualizationType.hbar, chart.getVisualizationType());
        // The rows of the lens's query on the dataset, grouped by region or not.
        Set<String> regions = new HashSet<>();
        for (JsonNode row : chart.getLastResultMessage().getRecordsAsNode()) regions.add(row.path("Region").asText());
        assertTrue(regions.toString(), regions.contains("West") && regions.contains("East") && regions.contains("North"));
    }

    /** J34: the lens menu's Share puts the lens's link in the share chooser. */
    @Test
    public void sharesTheLensLink() throws Exception {
        LensFragment fragment = open();
        idleUntil(() -> fragment.presenter != null && fragment.presenter.getLens() != null);
        assertTrue(new LensMenuProvider(fragment.presenter).onMenuItemSelected(10003));

        Intent chooser = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith(WaveClient.getInstance().getInstanceUrl() + "/analytics/wave/lens?assetId=0FKA0000000005&"));
        assertTrue(link, link.contains("&orgId=" + WaveClient.getInstance().getOrgId() + "&urlType=sharing"));
    }

    /** J31: a dataset opens as a default lens over it: the dataset and its Xmd through DatasetProvider, its rows queried. */
    @Test
    public void opensADatasetAsALensOverIt() throws Exception {
        LensFragment fragment = open(new ActionToDatasetDirections("0FbA0000000001", "Browse", "Opportunities").getArguments());
        idleUntil(() -> chart(fragment) != null && chart(fragment).getLastResultMessage().getRecordCount() > 0);

        JsonNode step = fragment.presenter.getExplorerController().getLensJson().path("state").path("steps").path("step_1");
        assertTrue(step.toString(), step.path("query").asText().startsWith("q = load \"opportunities\";"));
        assertEquals("0FbA0000000001", step.path("datasets").path(0).path("id").asText());
        assertTrue(chart(fragment).getLastResultMessage().getRecordCount() > 0);
    }

    /** J32: a grouping added in the chart builder (its bars' add, a dimension picked) is a runtime step: the query groups by it and the chart gets its rows. */
    @Test
    public void addsAGroupingInTheChartBuilderAndQueriesAgain() throws Exception {
        LensFragment fragment = open(new ActionToDatasetDirections("0FbA0000000001", "Browse", "Opportunities").getArguments());
        RecyclerFlipperBinding builder = fragment.getBinding().trayInclude.actionInclude;
        View root = fragment.requireView();
        frameUntil(() -> layOut(root) && builder.recyclerView.findViewHolderForAdapterPosition(0) instanceof ExplorerActionHolder);
        ((ExplorerActionHolder) builder.recyclerView.findViewHolderForAdapterPosition(0)).binding.effectImage.performClick();
        frameUntil(() -> layOut(root) && findText(builder.flipper, "Region") != null);
        View region = findText(builder.flipper, "Region");
        while (!region.hasOnClickListeners()) region = (View) region.getParent();
        region.performClick();

        idleUntil(() -> chart(fragment).getLastResultMessage().getRecordCount() == 3);
        String query = fragment.presenter.getExplorerController().getRuntimeEngine().getLensJson().path("state").path("steps").path("step_1").path("query").asText();
        assertTrue(query, query.contains("group q by 'Region'"));
        Set<String> regions = new HashSet<>();
        for (JsonNode row : chart(fragment).getLastResultMessage().getRecordsAsNode()) regions.add(row.path("Region").asText());
        assertEquals(Set.of("West", "East", "North"), regions);
    }

    private static LensFragment open() {
        return open(new ActionToLensDirections("0FKA0000000005", "Browse", "Sales by Region").getArguments());
    }

    private static LensFragment open(android.os.Bundle args) {
        // As session start does: the JS runtime is set up and started, and the network client is ready.
        EaLoader.INSTANCE.getJsNativeSetup();
        JSRuntime.INSTANCE.registerServices();
        AnalyticsSdk.getAnalytics().postSticky(NetworkClientReadyEvent.INSTANCE);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LensFragment fragment = new LensFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static ChartWidget chart(LensFragment fragment) {
        return fragment.presenter == null ? null : fragment.presenter.getExplorerController().getChartPresenter();
    }
}
