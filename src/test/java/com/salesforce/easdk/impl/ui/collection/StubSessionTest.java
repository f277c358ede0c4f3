package com.salesforce.easdk.impl.ui.collection;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.auth.ClientManager;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.wave.providers.WaveNetworkProvider;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;
import wave.WaveNetworkImpl;

/** Signs in the stand-in user against a fresh server stand-in and sets the network provider as session start does. */
public abstract class StubSessionTest {
    StubServer server;

    @Before
    public void signIn() throws Exception {
        server = new StubServer(new File("stubs/data")).start(0);
        System.setProperty("stub.server.port", String.valueOf(server.port()));
        // As session start does: the signed-in account's client becomes the network provider's.
        SalesforceSDKManager sdk = SalesforceSDKManager.getInstance();
        sdk.getUserAccountManager().signInFromSetting();
        ClientManager clients = new ClientManager(RuntimeEnvironment.getApplication(), sdk.getAccountType(), sdk.getLoginOptions(), true);
        WaveNetworkProvider.setImpl(new WaveNetworkImpl(clients.createUserAccount(sdk.getUserAccountManager().getCurrentAccount())));
    }

    @After
    public void stop() {
        WaveNetworkProvider.setImpl(null);
        server.stop();
        System.clearProperty("stub.server.port");
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
