/*
 * Checks that the Browse Summary event is stored when browse is left, not when it is entered: none
 * is stored while on all_assets_rest, and one is stored after popping back.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.navigation.NavController;
import com.salesforce.wave.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.LaunchedAppTest;

/** A visit of browse (MainActivity's BrowseLifecycleObserver follows the destinations) leaves a Browse Summary in the user's event store. */
@RunWith(RobolectricTestRunner.class)
public class BrowseSummaryEventTest extends LaunchedAppTest {
    @Test
    public void leavingBrowseStoresItsSummary() {
        NavController nav = main.get().getNavController();
        nav.navigate(R.id.all_assets_rest);
        // Running the main looper lets the navigation and its lifecycle callbacks finish before
        // the stored events are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, storedEvents().stream().filter(e -> "Browse Summary".equals(e.optString("name"))).count());

        nav.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, storedEvents().stream().filter(e -> "Browse Summary".equals(e.optString("name"))).count());
    }
}
