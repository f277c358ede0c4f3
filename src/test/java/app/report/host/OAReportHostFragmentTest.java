package app.report.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import com.salesforce.easdk.R;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The report viewer opens the stand-in's report (describe, runtime, run) and shows its rows; favorite reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OAReportHostFragmentTest extends ReportHostTest {
    @Test
    public void opensTheReportAndShowsItsRows() throws Exception {
        Fragment report = openReport("Acme Renewal");
        // The report's filter (stage Closed Won or Negotiation) leaves out the prospecting row.
        assertTrue(shows(root, "Initech Upgrade"));
        assertFalse(shows(root, "Umbrella Pilot"));

        report.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        idleUntil(() -> favorites().contains("00OA0000000001"));
        assertTrue(favorites().contains("00OA0000000001"));
    }

    private String favorites() {
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/services/data/v64.0/ui-api/favorites").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
