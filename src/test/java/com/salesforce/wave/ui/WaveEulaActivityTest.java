/*
 * Drives the EULA screen opened with its buttons shown. Accepting stores 6 under
 * accepted_eula_version in the eula preferences and finishes with RESULT_OK. Declining stores
 * nothing and finishes with RESULT_CANCELED. Each test builds a fresh activity through showEula,
 * after the static preferences field has been reset.
 */
package com.salesforce.wave.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.salesforce.eula.EulaActivity;
import com.salesforce.wave.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WaveEulaActivityTest {

    @Before
    public void noPreferencesYet() {
        // Clears the static field so that no preferences reference from an earlier test carries
        // into this one.
        EulaActivity.preferences = null;
    }

    private WaveEulaActivity showEula() {
        // Both tests click the accept or decline button, so the screen is opened with this extra
        // set to true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaveEulaActivity.class)
                .putExtra("com.salesforce.wave.showEulaButtons", true);
        ActivityController<WaveEulaActivity> controller = Robolectric.buildActivity(WaveEulaActivity.class, intent);
        // setup() takes the activity through create, start and resume, so the buttons exist and
        // take clicks.
        return controller.setup().get();
    }

    @Test
    public void acceptStoresVersionSix() {
        WaveEulaActivity activity = showEula();
        activity.findViewById(R.id.eula_accept_button).performClick();
        assertEquals(6, RuntimeEnvironment.getApplication().getSharedPreferences("eula", Activity.MODE_PRIVATE)
                .getInt("accepted_eula_version", 0));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineFinishesWithoutVersion() {
        WaveEulaActivity activity = showEula();
        activity.findViewById(R.id.eula_decline_button).performClick();
        // The read's default is 0, so this passes whether the key is absent or left at zero.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("eula", Activity.MODE_PRIVATE)
                .getInt("accepted_eula_version", 0));
        assertEquals(Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
