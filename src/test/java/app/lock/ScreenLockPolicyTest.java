/*
 * Checks that ScreenLockPolicy.lock() starts ScreenLockActivity and marks the policy locked, and
 * that clicking the lock screen's content finishes it. It then checks that clear(account) for the
 * only account with the lock set unlocks and removes the stored settings.
 */
package app.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import accounts.UserAccount;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.ui.LoginActivity;
import com.salesforce.androidsdk.ui.ScreenLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Under the manifest's WaveApplication, the screen lock shows the SDK's lock screen, which unlocks. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLockPolicyTest {

    @Test
    public void lockShowsTheLockScreenAndClearingTheOnlyLockingAccountUnlocks() {
        // Run so that the SDK's user account manager has an account to hand out on the next line.
        Robolectric.buildActivity(LoginActivity.class).setup();
        UserAccount account = SalesforceSDKManager.getInstance().getUserAccountManager().f();
        ScreenLockPolicy policy = new ScreenLockPolicy("screen_lock", "screen_lock", "screen_lock_timeout");
        // The account's prefs and the default prefs both get lock on with a 60000 ms timeout;
        // after clear(account), the account's prefs must be empty and the default prefs must lack
        // the timeout.
        policy.getPrefs(account).edit().putBoolean("screen_lock", true).putInt("screen_lock_timeout", 60000).commit();
        policy.getDefaultPrefs().edit().putBoolean("screen_lock", true).putInt("screen_lock_timeout", 60000).commit();

        policy.lock();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScreenLockActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(policy.getLocked());
        ScreenLockActivity lockScreen = Robolectric.buildActivity(ScreenLockActivity.class, shown).setup().get();
        ((ViewGroup) lockScreen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(lockScreen.isFinishing());

        policy.clear(account);
        assertFalse(policy.getLocked());
        assertFalse(policy.getDefaultPrefs().contains("screen_lock_timeout"));
        assertTrue(policy.getPrefs(account).getAll().isEmpty());
    }
}
