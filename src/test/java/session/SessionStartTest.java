/*
 * Launches MainActivity with a launcher intent after the EULA is accepted and a login activity has
 * signed in. It then polls for up to 200 rounds of 50 ms, idling the main looper each round, until
 * a condition holds. One test waits for the sticky ready event and reads the user's stored flags.
 * The other first clears the stored auth token, waits for a started activity, and checks that the
 * accounts were removed and the login screen was started.
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.events2.NetworkClientReadyEvent;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.ui.LoginActivity;
import com.salesforce.easdk.impl.network.WaveClient;
import com.salesforce.eula.EulaActivity;
import com.salesforce.wave.ui.home.MainActivity;
import sdk.bootstrap.AnalyticsSdk;
import settings.SdkPrefs;
import testing.StubServerTest;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Session start under the manifest's WaveApplication: the stand-in signs in, then the launcher starts MainActivity,
 * whose real resume (EulaGateActivity.onResume, kind 5 on AsyncTask) starts the session or, when the
 * stored credentials are unusable, removes the accounts and signs out (kind 6).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionStartTest extends StubServerTest {
    @Before
    public void acceptEula() throws Exception {
        EulaActivity.preferences = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("eula", Context.MODE_PRIVATE).edit()
                .putInt("accepted_eula_version", 6).commit();
        Robolectric.buildActivity(LoginActivity.class).setup();
    }

    private void launchAndWait(java.util.function.BooleanSupplier done) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // At most 200 rounds of 50 ms, about ten seconds; the loop ends early once done holds, and
        // the assertions report a timeout as a failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // Sleeping gives background work time to finish, and the idle then runs what that work
            // posted to the main thread.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resumeAfterSignInPostsReadyEventWithTheUiConfigFlags() throws Exception {
        launchAndWait(() -> AnalyticsSdk.getAnalytics().getStickyEvent(NetworkClientReadyEvent.class) != null);

        assertNotNull(AnalyticsSdk.getAnalytics().getStickyEvent(NetworkClientReadyEvent.class));
        // A non-empty user id shows that the client holds the signed-in user.
        assertFalse(WaveClient.getInstance().getUserId().isEmpty());
        // The signed-in user's settings, where the browse tabs read the flags.
        SharedPreferences prefs = SdkPrefs.getStore().preferences;
        assertTrue(prefs.getBoolean("canUseWelbeFen", false));
        assertTrue(prefs.getBoolean("accessToEaAsset", false));
        assertFalse(prefs.getBoolean("useJSLayout", true));
    }

    @Test
    public void resumeWithUnusableCredentialsRemovesTheAccountsAndSignsOut() throws Exception {
        SalesforceSDKManager sdk = SalesforceSDKManager.getInstance();
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = sdk.getUserAccountManager().e();
        // Clearing the authtoken user data on this account leaves the stored credentials unusable
        // when the activity resumes.
        accounts.setUserData(account, "authtoken", null);

        // No ready event comes in this case, so the test waits for any started activity instead.
        launchAndWait(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        assertEquals(0, accounts.getAccountsByType(sdk.getAccountType()).length);
        assertNull(AnalyticsSdk.getAnalytics().getStickyEvent(NetworkClientReadyEvent.class));
        // Kind 6's sign-out, from the application, shows the login screen again.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Because the intent is started from the application rather than an activity, it carries
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
