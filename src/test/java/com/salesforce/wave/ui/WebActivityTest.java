package com.salesforce.wave.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.salesforce.eula.EulaActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import testing.StubServerTest;

/** The web page activity behind the EULA gate loads the URL from its extras, and back walks its history. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends StubServerTest {
    @Test
    public void loadsTheUrlFromItsExtrasAndBackWalksItsHistory() {
        EulaActivity.preferences = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("eula", Context.MODE_PRIVATE).edit()
                .putInt("accepted_eula_version", 6).commit();
        String base = "http://127.0.0.1:" + server.port();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("com.salesforce.events.webUrl", base + "/help")
                .putExtra("com.salesforce.events.webHeader", "Help");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        ShadowWebView web = shadowOf(activity.binding.webView);
        assertEquals(base + "/help", web.getLastLoadedUrl());
        assertTrue(shows(activity.findViewById(android.R.id.content), "Help"));
        assertEquals(View.GONE, activity.binding.webView.getVisibility());
        // The engine's side: the page finishes loading and enters the history.
        web.getWebViewClient().onPageFinished(activity.binding.webView, base + "/help");
        web.pushEntryToHistory(base + "/help");
        assertEquals(View.VISIBLE, activity.binding.webView.getVisibility());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        // A link followed in the page, then back returns to the first page; at the first page back is the screen's own.
        web.pushEntryToHistory(base + "/help/next");
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(base + "/help", activity.binding.webView.getUrl());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
    }
}
