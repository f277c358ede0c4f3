/*
 * Starts WaveManageSpaceActivity after a sign-in and presses a button in the dialog it shows. The
 * positive button removes the account and the negative one keeps it, and the activity is finishing
 * either way. The tests run under a plain Application, with SessionHelper initialised by hand
 * before login.
 */
package com.salesforce.wave.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import v6.SessionHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WaveManageSpaceActivityTest {

    @Before
    public void signIn() {
        // Under the plain Application the session helper is set up here, before the login activity
        // runs.
        SessionHelper.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(LoginActivity.class).setup();
    }

    private WaveManageSpaceActivity pressInDialog(int button) {
        WaveManageSpaceActivity activity = Robolectric.buildActivity(WaveManageSpaceActivity.class).setup().get();
        // The latest dialog is the one this activity showed during setup.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Idling lets the work posted by the click run before the accounts are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void signOutRemovesTheAccountAndFinishes() {
        WaveManageSpaceActivity activity = pressInDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, SalesforceSDKManager.getInstance().getUserAccountManager().getAccounts().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelKeepsTheAccount() {
        WaveManageSpaceActivity activity = pressInDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, SalesforceSDKManager.getInstance().getUserAccountManager().getAccounts().size());
        assertTrue(activity.isFinishing());
    }
}
