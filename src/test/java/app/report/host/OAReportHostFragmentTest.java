package app.report.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.bridge.common.EaLoader;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import testing.StubSessionTest;

/** J35: the report viewer opens the stand-in's report (describe, runtime, run) and shows its rows; favorite reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OAReportHostFragmentTest extends StubSessionTest {
    @Test
    public void opensTheReportAndShowsItsRows() throws Exception {
        // As session start does (ServiceInitAction): MobileExport.start with the mobile delegate.
        EaLoader.INSTANCE.getJsNativeSetup();
        JSRuntime.INSTANCE.registerServices();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OAReportHostFragment host = new OAReportHostFragment();
        Bundle args = new Bundle();
        args.putString("reportId", "00OA0000000001");
        args.putString("entryPoint", "Browse");
        host.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();

        View root = activity.getWindow().getDecorView();
        idleUntil(() -> layout(root) && shows(root, "Acme Renewal"));
        // The report's filter (stage Closed Won or Negotiation) leaves out the prospecting row.
        assertTrue(shows(root, "Initech Upgrade"));
        assertFalse(shows(root, "Umbrella Pilot"));

        Fragment report = host.getChildFragmentManager().findFragmentByTag("oa-report-00OA0000000001");
        report.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        idleUntil(() -> favorites().contains("00OA0000000001"));
        assertTrue(favorites().contains("00OA0000000001"));
    }

    private static boolean layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return true;
    }

    private String favorites() {
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/services/data/v64.0/ui-api/favorites").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
