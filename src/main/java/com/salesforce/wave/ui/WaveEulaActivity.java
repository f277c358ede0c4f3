package com.salesforce.wave.ui;

import switches.SliderSwitchMap;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.salesforce.eula.EulaActivity;
import com.salesforce.wave.R;

import compat.AbstractFuture;
import compat.ErrorMessageFormatter;

import tags.LogTag;

import menu.AnchorView;

/**
 * Wave EULA activity.
 */
public class WaveEulaActivity extends EulaActivity
{
    public static final LogTag glideModule = new LogTag();

    public MenuItem acceptItem;
    public ErrorMessageFormatter delegate;
    public MenuItem declineItem;

    @Override
    public final void addContentView(final View view, final ViewGroup.LayoutParams params) {
        getDelegate().addViewToContent(view, params);
    }

    @Override
    public final MenuInflater getMenuInflater()
    {
        final ErrorMessageFormatter delegate = (ErrorMessageFormatter)getDelegate();
        if (delegate.menuInflater == null)
        {
            delegate.ensureActionBar();
            c_2 actionBar = delegate.actionBar;
            delegate.menuInflater = new AnchorView((
                    actionBar != null
                            ? actionBar.A()
                            : delegate.hostContext
            ));
        }
        return delegate.menuInflater;
    }

    @Override
    public final void invalidateOptionsMenu()
    {
        getDelegate().invalidateMenu();
    }

    public void onAccept(View view)
    {
        onAcceptEula(acceptItem);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        getDelegate().onConfigChanged(configuration);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentViewDelegate(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentViewWithParams(view, params);
    }

    @Override
    public final void setContentView(int layoutResId) {
        // Always the EULA layout, whatever id is passed in.
        getDelegate().setContentViewById(2131558439);
    }

    public final AbstractFuture getDelegate()
    {
        if (delegate == null)
        {
            SliderSwitchMap defaultSwitchMap = AbstractFuture.defaultSwitchMap;
            delegate = new ErrorMessageFormatter(this, null, null, this);
        }
        return delegate;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        setTheme(R.style.Theme_App_Eula);
        getDelegate().onPreCreate();
        getDelegate().ensureSubDecor();
        c_2.a = glideModule;
        super.onCreate(savedInstanceState);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null)
        {
            final TextView title = toolbar.findViewById(R.id.toolbarTitle);
            if (title != null)
            {
                title.setText(R.string.action_eula);
                getDelegate().setSupportActionBar(toolbar);

                ErrorMessageFormatter delegate = (ErrorMessageFormatter)getDelegate();
                delegate.ensureActionBar();
                if (delegate.actionBar != null) {
                    delegate.actionBar.X();
                }
            }
        }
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
        getDelegate().onDestroyDelegate();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        ((ErrorMessageFormatter)getDelegate()).onPostCreateDelegate();
    }

    @Override
    public final void onPostResume()
    {
        super.onPostResume();
        ErrorMessageFormatter delegate = (ErrorMessageFormatter)getDelegate();
        delegate.ensureActionBar();
        if (delegate.actionBar != null) {
            delegate.actionBar.b0(true);
        }
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        ErrorMessageFormatter delegate = (ErrorMessageFormatter)getDelegate();
        delegate.ensureActionBar();
        if (delegate.actionBar != null) {
            delegate.actionBar.b0(false);
        }
    }

    @Override
    public final void onTitleChanged(CharSequence title, int color)
    {
        super.onTitleChanged(title, color);
        getDelegate().setTitleText(title);
    }
}
