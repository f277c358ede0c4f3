/*
 * Launches the app from the launcher with the EULA accepted, waits for the network client's sticky
 * ready event, then seeds the dashboard-closed count in the success-condition preferences. Each of
 * two passes opens a dashboard through the navigation controller and pops it, idling the main
 * looper after each step. Afterwards the prompt dialog must be present, the pending flag cleared
 * and the count reset.
 */
package ui.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import A3.FilterPresenterBase;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import app.events2.NetworkClientReadyEvent;
import com.salesforce.androidsdk.ui.LoginActivity;
import com.salesforce.eula.EulaActivity;
import com.salesforce.wave.R;
import com.salesforce.wave.ui.home.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sdk.bootstrap.AnalyticsSdk;
import testing.StubServerTest;

/** Closing the dashboard that reaches the success condition's threshold (20, seeded at start) shows the feedback prompt once. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPromptTest extends StubServerTest {
    @Test
    public void leavingTheTwentiethDashboardShowsTheFeedbackPrompt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        EulaActivity.preferences = null;
        app.getSharedPreferences("eula", Context.MODE_PRIVATE).edit().putInt("accepted_eula_version", 6).commit();
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Counting starts only once the sticky event shows the network client is ready.
        idleUntil(() -> AnalyticsSdk.getAnalytics().getStickyEvent(NetworkClientReadyEvent.class) != null);
        SharedPreferences conditions = app.getSharedPreferences("SuccessConditions", Context.MODE_PRIVATE);
        // Seeded at 18, so the first close brings the count to 19 and the second to 20.
        conditions.edit().putInt(FilterPresenterBase.countKey("dashboardLensClosed"), 18).commit();

        for (int closed = 0; closed < 2; closed++) {
            // On the second pass this checks that 19 closes have not yet shown the prompt.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("EinsteinFeedbackDialog"));
            Bundle args = new Bundle();
            args.putString("dashboardId", "0FKA0000000001");
            activity.getNavController().navigate(R.id.dashboardFragment, args);
            // Idling lets the navigation's fragment transaction run before the pop.
            shadowOf(Looper.getMainLooper()).idle();
            activity.getNavController().popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("EinsteinFeedbackDialog"));
        // The default of true makes a missing key fail as well.
        assertFalse(conditions.getBoolean("SuccessConditionPending", true));
        // The default of -1 tells a missing key apart from the reset to 0.
        assertEquals(0, conditions.getInt(FilterPresenterBase.countKey("dashboardLensClosed"), -1));
    }
}
