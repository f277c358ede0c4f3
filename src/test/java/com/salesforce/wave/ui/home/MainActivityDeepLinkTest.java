/*
 * Builds a dashboard link and a lens link on the session's instance URL and sends them to
 * MainActivity as VIEW intents. The dashboard test reads the asset id back through DeepLinkHelper,
 * resolves the intent through the package manager, and waits for the navigation controller to
 * reach the dashboard destination with that id. The lens test uses a foreign org id and waits for
 * the other-org message. Both store the accepted EULA version first, so that the activity is not
 * stopped at its gate.
 */
package com.salesforce.wave.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.navigation.NavBackStackEntry;
import com.salesforce.easdk.impl.network.WaveClient;
import com.salesforce.easdk.util.DeepLinkHelper;
import com.salesforce.eula.EulaActivity;
import com.salesforce.wave.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testing.StubSessionTest;

/** A dashboard or lens link sent as a VIEW intent reaches MainActivity, which opens the screen that the link names. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityDeepLinkTest extends StubSessionTest {
    @Test
    public void dashboardLinkOpensTheDashboardNamedInTheLink() throws Exception {
        // Clears the cached preferences so that the version written next is the one that is read.
        EulaActivity.preferences = null;
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("eula", Context.MODE_PRIVATE).edit().putInt("accepted_eula_version", 6).commit();
        // The link carries the session's own org id, unlike the lens test below, whose foreign org
        // id brings the other-org message.
        Uri link = Uri.parse(WaveClient.getInstance().getInstanceUrl() + "/analytics/wave/dashboard?assetId=0FKA0000000001&orgId="
                + WaveClient.getInstance().getOrgId());
        // As the collections read a saved view's dashboard, from the dashboard graph.
        assertEquals("0FKA0000000001", DeepLinkHelper.INSTANCE.getDashboardBundleFromUri(link).getString("dashboardId"));

        Intent intent = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the intent rather than naming the class checks that the manifest's filter,
        // BROWSABLE category included, routes such links to MainActivity.
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        // The class is set only after resolution, because buildActivity needs an explicit
        // component; the routing itself was already checked above.
        intent.setClassName(app, target.activityInfo.name);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Polls instead of reading the destination once, so that a navigation posted to the main
        // looper after setup still counts.
        idleUntil(() -> activity.getNavController().getCurrentDestination().getId() == R.id.dashboardFragment);

        NavBackStackEntry entry = activity.getNavController().getCurrentBackStackEntry();
        assertEquals(R.id.dashboardFragment, entry.getDestination().getId());
        // The id must reach the destination under the same dashboardId key that
        // getDashboardBundleFromUri used above.
        assertEquals("0FKA0000000001", entry.getArguments().getString("dashboardId"));
    }

    /** A lens link of another org opens the lens screen, which says so in place of the lens. */
    @Test
    public void lensLinkOfAnotherOrgSaysSo() throws Exception {
        EulaActivity.preferences = null;
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("eula", Context.MODE_PRIVATE).edit().putInt("accepted_eula_version", 6).commit();
        Uri link = Uri.parse(WaveClient.getInstance().getInstanceUrl() + "/analytics/wave/lens?assetId=0FKA0000000005&orgId=00DA0000000ZZZ");
        // Addressed to MainActivity directly, since the routing is covered by the test above.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, link).setClass(app, MainActivity.class)).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Polls until the message text appears anywhere in the window.
        idleUntil(() -> findText(screen, "This link belongs to another org.") != null);
        assertTrue(findText(screen, "This link belongs to another org.").isShown());
    }
}
