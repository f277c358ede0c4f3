/*
 * Opens developer settings under Robolectric and follows the feature_flags preference to the flags
 * screen. The flag list stays empty until Refresh is tapped. Tapping the first flag's row then
 * turns it off both in the adapter and in the FeatureFlagStore singleton. Each step that posts
 * work is followed by idling the main looper before the next assertion.
 */
package com.salesforce.wave.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.featureflags.FeatureFlag;
import app.featureflags.FeatureFlagAdapter;
import app.featureflags.FeatureFlagStore;
import com.salesforce.analytics.foundation.R;
import com.salesforce.analytics.foundation.featureflag.FeatureFlagSettingsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Developer settings, and from there the feature flags: listed on refresh, toggled into a local override. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperSettingsActivityTest {
    @Test
    public void featureFlagsListRefreshAndToggle() {
        DeveloperSettingsActivity activity = Robolectric.buildActivity(DeveloperSettingsActivity.class).setup().get();
        DeveloperSettingsFragment settings = (DeveloperSettingsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertNotNull(settings.findPreference(activity.getString(com.salesforce.wave.R.string.show_request_preference)));

        settings.findPreference("feature_flags").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The flags screen replaces the settings fragment in the same content container, so the
        // same lookup now returns it.
        Fragment flags = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(flags instanceof FeatureFlagSettingsFragment);
        RecyclerView list = flags.requireView().findViewById(R.id.flags);
        FeatureFlagAdapter adapter = (FeatureFlagAdapter) list.getAdapter();
        assertEquals(0, adapter.getItemCount());

        flags.requireView().findViewById(R.id.refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getItemCount());
        FeatureFlag first = adapter.getItems().get(0);
        assertEquals("Local Asset Snapshot", first.getName());
        assertTrue(first.getEnabled());

        // The row is created and bound by hand instead of through layout, which attaches position
        // 0's click handling to it.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adapter.getItems().get(0).getEnabled());
        // The toggle reaches the store singleton, which is checked by the flag's key rather than
        // its display name.
        assertFalse(FeatureFlagStore.INSTANCE.isEnabled("android.com.salesforce.wave.localSnapshot"));
    }
}
