package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.ui.LoginActivity;
import com.salesforce.easdk.impl.eventbus.DashboardLaunchData;
import com.salesforce.easdk.impl.network.WaveClient;
import com.salesforce.wave.providers.WaveNetworkProvider;

import app.auth.ClientManager;
import app.dashboard.number.NumberCellCompact;
import stubs.server.StubServer;
import wave.WaveNetworkImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J18: a dashboard of the server stand-in opens: its bundle is fetched and its widget is laid out on its page. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(new File("stubs/data")).start(0);
        System.setProperty("stub.server.port", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("stub.server.port");
    }

    @Test
    public void opensTheDashboardAndShowsItsNumberWidget() throws Exception {
        SalesforceSDKManager sdk = SalesforceSDKManager.getInstance();
        Robolectric.buildActivity(LoginActivity.class).setup();
        ClientManager clients = new ClientManager(RuntimeEnvironment.getApplication(), sdk.getAccountType(), sdk.getLoginOptions(), true);
        WaveNetworkProvider.setImpl(new WaveNetworkImpl(clients.createUserAccount(sdk.getUserAccountManager().getCurrentAccount())));

        Bundle args = new DashboardLaunchData("0FKA0000000001", "Browse", "Sales Pipeline", "", "", "", WaveClient.getInstance().getOrgId()).buildBundle();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DashboardFragment fragment = new DashboardFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The bundle's one page holds its one widget, a number widget titled by the bundle.
        ViewGroup page = (ViewGroup) ((ViewGroup) fragment.requireView().findViewWithTag("page_0")).getChildAt(0);
        assertEquals(1, page.getChildCount());
        View widget = page.getChildAt(0);
        assertTrue(widget instanceof NumberCellCompact);
        List<String> texts = new ArrayList<>();
        collect(widget, texts);
        assertTrue(texts.toString(), texts.contains("Pipeline"));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
