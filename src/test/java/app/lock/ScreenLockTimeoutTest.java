/*
 * Sends the launched app to the background for five minutes, then brings it back. It checks that
 * ScreenLockActivity is started and the screen lock manager is locked, and that clicking the lock
 * screen's content finishes it and unlocks.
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
import com.salesforce.androidsdk.ui.ScreenLockActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import testing.LaunchedAppTest;

/** The org's mobile policy (the identity answer at sign-in: lock after 5 minutes) locks the app that comes back later. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLockTimeoutTest extends LaunchedAppTest {
    @Test
    public void comingBackAfterTheTimeoutShowsTheLockScreenAndUnlockingDismissesIt() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Cleared so that the activity read below is the one started on coming back, not one left
        // from launching.
        app.clearNextStartedActivities();
        toBackground();
        // Advances the looper clock by five minutes, the policy's lock timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // Bringing the main activity back is what makes the lock check run.
        main.start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        Intent shown = app.getNextStartedActivity();
        assertEquals(ScreenLockActivity.class.getName(), shown.getComponent().getClassName());
        ScreenLockPolicy lock = SalesforceSDKManager.getInstance().getScreenLockManager();
        assertTrue(lock.getLocked());
        ScreenLockActivity lockScreen = Robolectric.buildActivity(ScreenLockActivity.class, shown).setup().get();
        ((ViewGroup) lockScreen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(lockScreen.isFinishing());
        assertFalse(lock.getLocked());
    }
}
