/*
 * Sends the launched app to the background for one minute, then brings it back. It checks that the
 * login activity is started with show_biometric set, that the biometric lock manager is locked,
 * and that clicking the prompt's content finishes the prompt and unlocks.
 */
package app.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.ui.LoginActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import testing.LaunchedAppTest;

/** The org's mobile policy (biometric unlock after 1 minute) shows the biometric prompt to the app that comes back later; its answer unlocks. */
@RunWith(RobolectricTestRunner.class)
public class BiometricLockTimeoutTest extends LaunchedAppTest {
    @Test
    public void comingBackAfterTheTimeoutShowsTheBiometricPromptAndItsAnswerUnlocks() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Cleared so that the next started activity read below can only be the one started on
        // coming back.
        app.clearNextStartedActivities();
        toBackground();
        // Advances the looper clock by exactly one minute, the policy's timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        main.start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        Intent shown = app.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(shown.getBooleanExtra("show_biometric", false));
        AppLockHandler lock = SalesforceSDKManager.getInstance().getBiometricLockManager();
        assertTrue(lock.getLocked());
        LoginActivity prompt = Robolectric.buildActivity(LoginActivity.class, shown).setup().get();
        ((ViewGroup) prompt.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(prompt.isFinishing());
        assertFalse(lock.getLocked());
    }
}
