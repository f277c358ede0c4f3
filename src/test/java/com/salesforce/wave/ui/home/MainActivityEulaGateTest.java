/*
 * Launches MainActivity as the launcher would and checks its EULA gate. With no accepted version
 * stored, the activity starts WaveEulaActivity for a result and the navigation host is absent.
 * With version 6 stored, the home destination shows between the toolbar and the bottom navigation.
 * launch idles the main looper after setup, so posted work has run before any check.
 */
package com.salesforce.wave.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.salesforce.eula.EulaActivity;
import com.salesforce.wave.R;
import com.salesforce.wave.ui.WaveEulaActivity;
import androidx.navigation.fragment.NavHostFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher activity behind the EULA gate. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityEulaGateTest {

    @Before
    public void noPreferencesYet() {
        // Clears the static preferences field so that each launch reads the stored values afresh.
        EulaActivity.preferences = null;
    }

    private MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets work posted during setup, such as starting another activity, run before the test
        // inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void notAcceptedShowsTheEula() {
        MainActivity activity = launch();
        // Started for a result, which is how the accept and decline result codes return to this
        // activity.
        Intent eula = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WaveEulaActivity.class.getName(), eula.getComponent().getClassName());
        // A null host shows that the shell's layout was not set while the gate is up.
        assertNull(activity.findViewById(R.id.nav_host_fragment));
    }

    @Test
    public void acceptedShowsTheMainShell() {
        // Written before launch so that the gate finds the version when the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("eula", Context.MODE_PRIVATE).edit()
                .putInt("accepted_eula_version", 6).commit();
        MainActivity activity = launch();
        // With no signed-in user the shell also starts the SDK's login screen; the EULA is not shown again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // next is null when nothing was started; comparing null with the EULA class name still
        // passes.
        assertNotEquals(WaveEulaActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        // The home destination, under the toolbar and above the bottom navigation.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // findFragmentById returns the host from the shell's layout, and its controller's current
        // destination must be home.
        assertEquals(R.id.homeFragment, host.getNavController().getCurrentDestination().getId());
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertNotNull(activity.findViewById(R.id.bottom_nav));
    }
}
