/*
 * Shows one web page in a WebView under a toolbar, taking the page address and toolbar title from
 * intent extras. createContentView inflates the layout and stores its binding, which
 * setContentView then uses to show the progress bar, configure the WebView and start loading. The
 * binding must therefore exist before setContentView runs. The back key steps through the
 * WebView's history before leaving, and the home button finishes with a custom transition.
 */
package com.salesforce.wave.ui;

import app.databinding.WebContentBinding;

import androidx.databinding.DataBindingUtil;

import app.eula.ToolbarActivity;
import app.eula.AuthWebViewClient;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;

import androidx.databinding.DataBinderMapperImpl;
import androidx.fragment.app.u_2;

import com.bumptech.glide.c_2;
import com.salesforce.wave.R;

import java.util.logging.Level;
import java.util.logging.Logger;

import logs.LogFactory;

/**
 * Simple WebView wrapper activity.
 *
 * To launch a WebActivity the caller provides the url and header values as a pair of
 * extras.
 */
public class WebActivity extends ToolbarActivity
{
    public static final int FLAG_NONE = 0;

    public static final Logger LOG = LogFactory.getLogger(WebActivity.class);

    public WebContentBinding binding;

    @Override
    public final void disableTransition() {
        overridePendingTransition(R.anim.analytics_slide_in_left, R.anim.app_fade_out);
    }

    @Override
    public final View createContentView()
    {
        LayoutInflater layoutInflater = getLayoutInflater();
        int i = WebContentBinding.LAYOUT_ID;
        WebContentBinding viewBinding =
                (WebContentBinding)DataBindingUtil.inflate(layoutInflater, R.layout.activity_web, null, false, null);
        binding = viewBinding;
        return viewBinding.getRoot();
    }

    @Override
    public final String getToolbarTitle()
    {
        // Falls back to a default title string when the caller supplies no header extra.
        String headerValue = getIntent().getStringExtra("com.salesforce.events.webHeader");
        if (headerValue == null)
        {
            headerValue = getString(R.string.event_title_default);
        }
        return headerValue;
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent keyEvent)
    {
        // Back goes to the previous page while the WebView has history, and only when none is left
        // does the key reach the base class; the menu key is always consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack())
        {
            binding.webView.goBack();
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // The transition is set right after finish so it applies to this activity's exit.
            finish();
            disableTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);

        // Hide the web view and show the progress bar while loading.
        binding.progressBar.setIndeterminateDrawable(c_2.z(this));
        binding.webView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);

        // If the extra is absent, url is null and is logged and passed to loadUrl as such.
        String url = getIntent().getStringExtra("com.salesforce.events.webUrl");

        LOG.logp(Level.INFO, "WebActivity",
                "onCreate",
                "loading the web view for url: " + url);

        WebSettings webSettings = binding.webView.getSettings();
        // JavaScript and DOM storage are turned on for the page while access to local files is
        // turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);

        binding.webView.setWebViewClient(new AuthWebViewClient(this, 0));

        binding.webView.loadUrl(url);
    }
}
