/*
 * Shows the EULA screen by routing content, menu, title and lifecycle calls through one lazily
 * created AppCompatDelegate, so an AppCompat toolbar can act as the action bar. onCreate sets the
 * theme and prepares the delegate before the base class builds the screen. It then wires the
 * toolbar and hides the accept and decline buttons unless the launching intent asks for them. Menu
 * items captured in onCreateOptionsMenu are handed to the base class's accept and decline handlers
 * by onAccept and onDecline.
 */
package com.salesforce.wave.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.salesforce.eula.EulaActivity;
import com.salesforce.wave.R;

import tags.LogTag;

/**
 * Wave EULA activity.
 */
public class WaveEulaActivity extends EulaActivity
{
    public static final LogTag glideModule = new LogTag();

    /**
     * Set in onCreateOptionsMenu, so until the menu has been created it is null and onAccept
     * passes null on.
     */
    public MenuItem acceptItem;
    public AppCompatDelegate delegate;
    public MenuItem declineItem;

    @Override
    public final void addContentView(final View view, final ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    public final MenuInflater getMenuInflater()
    {
        return getDelegate().getMenuInflater();
    }

    @Override
    public final void invalidateOptionsMenu()
    {
        getDelegate().invalidateOptionsMenu();
    }

    public void onAccept(View view)
    {
        onAcceptEula(acceptItem);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        getDelegate().onConfigurationChanged(configuration);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public final void setContentView(int layoutResId) {
        // Always the EULA layout, whatever id is passed in.
        getDelegate().setContentView(2131558439);
    }

    /**
     * Created on first use and then reused, so every forwarding method and lifecycle callback
     * talks to the same delegate.
     */
    public final AppCompatDelegate getDelegate()
    {
        if (delegate == null)
        {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before the delegate installs its view factory and before super.onCreate
        // creates views, so those views pick it up; AppCompat also requires installViewFactory to
        // run before super.onCreate.
        setTheme(R.style.Theme_App_Eula);
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        c_2.a = glideModule;
        super.onCreate(savedInstanceState);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar only when both it and its title view exist,
        // and the action bar's own title is turned off so only the toolbar title text shows.
        if (toolbar != null)
        {
            final TextView title = toolbar.findViewById(R.id.toolbarTitle);
            if (title != null)
            {
                title.setText(R.string.action_eula);
                getDelegate().setSupportActionBar(toolbar);

                ActionBar actionBar = getDelegate().getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayShowTitleEnabled(false);
                }
            }
        }
        // A missing extra counts as false, so the button row is hidden unless the caller
        // explicitly sets it to true.
        if (!getIntent().getBooleanExtra("com.salesforce.wave.showEulaButtons", false))
        {
            findViewById(R.id.eulaButtons).setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        declineItem = menu.findItem(R.id.action_decline);
        acceptItem = menu.findItem(R.id.action_accept);
        return true;
    }

    public void onDecline(View view)
    {
        onDeclineEula(declineItem);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Like the other lifecycle forwards here, the base class runs first and the delegate
        // follows.
        getDelegate().onDestroy();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public final void onPostResume()
    {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public final void onTitleChanged(CharSequence title, int color)
    {
        super.onTitleChanged(title, color);
        // Keeps the delegate's action bar title in step with the activity title.
        getDelegate().setTitle(title);
    }
}
