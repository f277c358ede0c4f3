/*
 * Adds a toolbar on top of the license-gated base. Its final setupLayout first runs the base
 * palette and transition setup. It then installs the layout's R.id.toolbar as the support action
 * bar with an up arrow and no built-in title, and writes getToolbarTitle into the separate
 * toolbar_title TextView, which the content layout must contain.
 */
package app.eula;

import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.salesforce.wave.R;

public abstract class ToolbarActivity extends EulaGateActivity {

    @Override
    public final void setupLayout() {
        super.setupLayout();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ((TextView) findViewById(R.id.toolbar_title)).setText(getToolbarTitle());
    }

    public abstract String getToolbarTitle();
}
