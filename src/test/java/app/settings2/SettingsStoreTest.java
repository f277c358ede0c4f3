/*
 * Checks that SettingsStore.saveAttributes turns a JSON object into preference strings. It
 * replaces what was stored before and leaves out empty and null values.
 */
package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsStoreTest {

    @Test
    public void savedAttributesReplaceTheOldOnesAndSkipEmptyValues() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("admin_settings_test", Context.MODE_PRIVATE);
        // commit writes the stale key synchronously, so its absence afterwards can only come from
        // saveAttributes clearing old entries.
        prefs.edit().putString("stale", "old").commit();

        new SettingsStore(prefs).saveAttributes(new ObjectMapper()
                .readTree("{\"canUseWelbeFen\":\"true\",\"empty\":\"\",\"none\":null,\"count\":3}"));

        assertEquals("true", prefs.getString("canUseWelbeFen", null));
        // The number 3 is stored as the string "3".
        assertEquals("3", prefs.getString("count", null));
        assertFalse(prefs.contains("stale"));
        // An empty string and a JSON null are both left out, not stored.
        assertFalse(prefs.contains("empty"));
        assertFalse(prefs.contains("none"));
    }
}
