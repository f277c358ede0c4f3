package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.settings2.PrefsRegistry;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.salesforce.easdk.impl.R;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;
import com.salesforce.easdk.impl.network.WaveClient;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import session.UiConfigLoader;
import testing.StubSessionTest;

/** Sharing a dashboard saves its state as a shared view on the server and offers the view's link in the share chooser. */
@RunWith(RobolectricTestRunner.class)
public class DashboardShareTest extends StubSessionTest {
    @Test
    public void sharingSavesASharedViewAndOffersItsLink() throws Exception {
        ShadowActivity activity = share(true);
        List<ObjectNode> shared = server.records("savedViews").stream()
                .filter(view -> view.path("type").asText().equals("Shared")).collect(Collectors.toList());
        assertEquals(1, shared.size());
        assertEquals("page1", shared.get(0).path("pageId").asText());
        Intent offered = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(offered.getStringExtra(Intent.EXTRA_TEXT).endsWith("assetId=0FKA0000000001&savedViewId="
                + shared.get(0).path("id").asText() + "&pageName=page1"));
    }

    /** When the server refuses the sharing saved view (403), the chooser offers the dashboard's link without one. */
    @Test
    public void aRefusedSharedViewSharesTheDashboardWithoutIt() throws Exception {
        System.setProperty("stub.server.sharingForbidden", "true");
        try {
            ShadowActivity activity = share(true);
            Intent offered = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(offered.getStringExtra(Intent.EXTRA_TEXT).endsWith("assetId=0FKA0000000001&pageName=page1"));
            assertTrue(server.records("savedViews").stream().noneMatch(view -> view.path("type").asText().equals("Shared")));
        } finally {
            System.clearProperty("stub.server.sharingForbidden");
        }
    }

    /** With saved views off, the chooser offers the dashboard's link once, and no shared view is saved. */
    @Test
    public void withoutSavedViewsTheChooserOffersTheDashboardOnce() throws Exception {
        ShadowActivity activity = share(false);
        Intent offered = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(offered.getStringExtra(Intent.EXTRA_TEXT).endsWith("assetId=0FKA0000000001&pageName=page1"));
        // A second chooser would follow the share flow's saved view.
        idleUntil(() -> activity.peekNextStartedActivity() != null);
        assertNull(activity.getNextStartedActivity());
        assertTrue(server.records("savedViews").stream().noneMatch(view -> view.path("type").asText().equals("Shared")));
    }

    /** Taps the share menu of the opened dashboard, with saved views on or off; the activity once the chooser started. */
    private static ShadowActivity share(boolean savedViews) throws InterruptedException {
        // As session start does: the server's UI config turns saved views on (stubs/data/uiconfig.json).
        UiConfigLoader config = new UiConfigLoader(WaveClient.getInstance().getUserId());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> config.loadUiConfig(continuation));
        JSRuntime.INSTANCE.registerServices();
        DashboardFragment fragment = DashboardFragmentTest.open("0FKA0000000001");
        idleUntil(() -> shows(fragment.requireView(), "69,000") && fragment.getShowShareMenu());
        // Off: as the loader stores the UI config of an org without saved views.
        PrefsRegistry.getUiPrefs().preferences.edit().putBoolean("canUseWelbeFen", savedViews).commit();
        ShadowActivity activity = shadowOf(fragment.requireActivity());
        activity.clickMenuItem(R.id.menu_share);
        idleUntil(() -> activity.peekNextStartedActivity() != null);
        return activity;
    }
}
