package com.salesforce.wave;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import O8.RuntimeLogStore;
import analytics.RuntimeLogSession;
import app.events2.NetworkClientReadyEvent;
import androidx.startup.InitializationProvider;
import com.salesforce.eula.EulaActivity;
import com.salesforce.wave.ui.home.MainActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import sdk.bootstrap.AnalyticsSdk;
import testing.StubSessionTest;

/** J46: the process going to the background (WaveApplication's process lifecycle observer) uploads the runtime's log lines. */
@RunWith(RobolectricTestRunner.class)
public class WaveApplicationLifecycleTest extends StubSessionTest {
    private ActivityController<MainActivity> main;

    @Before
    public void launch() throws Exception {
        EulaActivity.preferences = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("eula", Context.MODE_PRIVATE).edit()
                .putInt("accepted_eula_version", 6).commit();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // As a device's process start does (and the start command): the manifest's androidx.startup provider attaches ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.salesforce.wave.androidx-startup");
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idleUntil(() -> AnalyticsSdk.getAnalytics().getStickyEvent(NetworkClientReadyEvent.class) != null);
    }

    private void toBackground() {
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** J46's upload: the log lines the runtime stored (as JSRuntimeMobileDelegate.postLogs stores them) go to the server on background. */
    @Test
    public void runtimeLogLinesAreUploadedWhenTheAppGoesToTheBackground() throws Exception {
        RuntimeLogStore logs = WaveApplication.getInstance().getRuntimeLogStore();
        logs.smartStore.open(RuntimeLogStore.SOUP, RuntimeLogSession.indexSpecs);
        logs.smartStore.add(RuntimeLogStore.SOUP, new JSONObject().put("type", "route").put("route", "home"));
        logs.smartStore.add(RuntimeLogStore.SOUP, new JSONObject().put("type", "appStart"));
        assertEquals(0, loglinesAtServer());

        toBackground();
        idleUntil(() -> loglinesAtServer() == 2);
        assertEquals(2, loglinesAtServer());
    }

    /** The number of log lines the server stand-in holds (an empty upload answers the total). */
    private int loglinesAtServer() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/services/data/v64.0/analytics/loglines").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write("{\"loglines\":[]}".getBytes(StandardCharsets.UTF_8));
            }
            return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("total");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
