package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import app.events2.NetworkClientReadyEvent;
import androidx.startup.InitializationProvider;
import com.salesforce.eula.EulaActivity;
import com.salesforce.wave.ui.home.MainActivity;
import java.time.Duration;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import sdk.bootstrap.AnalyticsSdk;

/** The app launched as a device launches it, EULA accepted and signed in, until its session has started. */
public abstract class LaunchedAppTest extends StubSessionTest {
    protected ActivityController<MainActivity> main;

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

    protected void toBackground() {
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
