package com.salesforce.wave.ui.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareToClipboardActivityTest {

    @Test
    public void copiesTheSharedLinkAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, ShareToClipboardActivity.class)
                .putExtra(Intent.EXTRA_TEXT, "https://example.invalid/analytics/dashboard/0FK1")
                .putExtra(Intent.EXTRA_SUBJECT, "Sales");
        ShareToClipboardActivity activity = Robolectric.buildActivity(ShareToClipboardActivity.class, intent).create().get();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.invalid/analytics/dashboard/0FK1",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(activity.isFinishing());
    }
}
