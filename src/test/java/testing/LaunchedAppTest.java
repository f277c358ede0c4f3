package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import O8.RuntimeLogStore;
import accounts.SessionManager;
import app.events2.NetworkClientReadyEvent;
import app.util3.AnalyticsPublisher;
import androidx.startup.InitializationProvider;
import com.salesforce.wave.WaveApplication;
import com.salesforce.eula.EulaActivity;
import com.salesforce.wave.ui.home.MainActivity;
import h4.QuerySpec;
import java.time.Duration;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import publishing.EventBatch;
import sdk.bootstrap.AnalyticsSdk;
import w6.QueryType;
import w6.SortOrder;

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

    /** The analytics events kept in the signed-in user's event store until they are published. */
    protected static List<JSONObject> storedEvents() {
        return new EventBatch(AnalyticsPublisher.forUser(SessionManager.getInstance().getCurrentUser()).getEventStoreManager()).events;
    }

    /** The runtime's log lines stored in the user's SmartStore, none before the store opens. */
    protected static int runtimeLogLines() {
        RuntimeLogStore logs = WaveApplication.getInstance().getRuntimeLogStore();
        try {
            return logs.isOpen() ? logs.smartStore.query(new QuerySpec(QueryType.range, SortOrder.ascending), 0).length() : 0;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap on the bottom navigation's item (R.id.homeFragment, all_assets_rest, collectionsFragment), until its screen shows. */
    protected Fragment tab(int item) throws InterruptedException {
        Fragment before = current();
        main.get().findViewById(item).performClick();
        frameUntil(() -> current() != before && current().getView() != null);
        return current();
    }

    /** The screen that MainActivity's navigation host shows. */
    protected Fragment current() {
        return main.get().getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The system Back, as the device hands it to the activity. */
    protected void back() {
        main.get().getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void toBackground() {
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
