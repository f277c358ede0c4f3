package session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.events2.NetworkClientReadyEvent;
import com.salesforce.androidsdk.ui.LoginActivity;
import com.salesforce.easdk.impl.network.WaveClient;
import com.salesforce.wave.providers.WaveNetworkProvider;
import app.dispatch.DispatchRunnable;
import com.salesforce.wave.ui.home.MainActivity;
import sdk.bootstrap.AnalyticsSdk;
import settings.SdkPrefs;
import stubs.server.StubServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J4 under the manifest's WaveApplication: the stand-in signs in, MainActivity's resume work (kind 5) starts the session. */
@RunWith(RobolectricTestRunner.class)
public class SessionStartTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(new File("stubs/data")).start(0);
        System.setProperty("stub.server.port", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        WaveNetworkProvider.setImpl(null);
        server.stop();
        System.clearProperty("stub.server.port");
    }

    @Test
    public void resumeAfterSignInPostsReadyEventWithTheUiConfigFlags() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("eula", Context.MODE_PRIVATE).edit().putInt("accepted_eula_version", 6).commit();
        Robolectric.buildActivity(LoginActivity.class).setup();

        // The work that MainActivity's resume (EulaGateActivity.onResume) hands to AsyncTask, on a worker thread.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        Thread resume = new Thread(new DispatchRunnable(activity, 5));
        resume.start();
        resume.join();
        for (int i = 0; i < 200 && AnalyticsSdk.getAnalytics().getStickyEvent(NetworkClientReadyEvent.class) == null; i++) {
            Thread.sleep(50);
        }

        assertNotNull(AnalyticsSdk.getAnalytics().getStickyEvent(NetworkClientReadyEvent.class));
        assertFalse(WaveClient.getInstance().getUserId().isEmpty());
        // The signed-in user's settings, where the browse tabs read the flags.
        SharedPreferences prefs = SdkPrefs.getStore().preferences;
        assertTrue(prefs.getBoolean("canUseWelbeFen", false));
        assertTrue(prefs.getBoolean("accessToEaAsset", false));
        assertFalse(prefs.getBoolean("useJSLayout", true));
    }
}
