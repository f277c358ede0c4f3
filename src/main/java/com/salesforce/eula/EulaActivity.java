package com.salesforce.eula;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;

import com.bumptech.glide.c_2;

/**
 * Displays the EULA to the user.
 *
 */
public class EulaActivity extends Activity {
    /**
     * Static, so the first activity to accept creates it and later instances reuse it.
     */
    public static SharedPreferences preferences = null;

    /**
     * Sets the needed views when the activity's content should be created.
     *
     * The intent used to start the activity needs to be sure to pass along the
     * com.salesforce.eula.show_title and com.salesforce.eula.show_icon
     * extras if any changes are desired from the defaults of showing both
     * the title and icon.
     *
     * @param savedInstanceState The bundle containing the saved instance.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* If there is no EULA, do not do anything */
        if (c_2.a == null) {
            this.finish();
            return;
        }

        final Intent intent = this.getIntent();
        if (intent != null) {
            final boolean displayTitle = intent.getBooleanExtra(
                    "com.salesforce.eula.show_title", true);
            final boolean displayIcon = intent.getBooleanExtra(
                    "com.salesforce.eula.show_icon", true);

            // Themes without an action bar give null, so the extras are then ignored.
            final ActionBar actionBar = this.getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(displayTitle);
                actionBar.setDisplayShowHomeEnabled(displayIcon);
            }
        }

        this.setContentView(R.layout.activity_display_eula);
        final WebView view =
                (WebView) this.findViewById(R.id.eula_web_view);
        // The page loads only when the layout has the web view and c_2.a is still non-null.
        if (null != view && c_2.a != null) {
            view.loadUrl("file:///android_res/raw/order_form_supplement.html");
        }

    }

    /**
     * <p>Create the menu used with this activity, and will display two
     * options to let the user either accept the EULA or not.</p>
     *
     * <p>Accepting the EULA will also store the current EULA version
     * to the private shared preferences used with this project.</p>
     *
     * @param menu The menu to add options to.
     * @return True to show this menu.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        final MenuInflater inflater = this.getMenuInflater();
        // The decline menu is inflated before the accept menu.
        inflater.inflate(R.menu.eula_decline, menu);
        inflater.inflate(R.menu.eula, menu);
        return true;
    }

    /**
     * <p>Handler method for accepting the EULA. Stores the accepted EULA
     * version in the shared preferences used in this project.</p>
     *
     * <p>Afterward, the
     * user will be sent back to the parent activity.</p>
     *
     * @param item The item that triggered this function to be called.
     */
    public synchronized void onAcceptEula(final MenuItem item) {
        if (preferences == null) {
            preferences = this.getSharedPreferences(
                    "eula", Activity.MODE_PRIVATE);
        }

        final SharedPreferences.Editor editor = preferences.edit();

        // version of the EULA being accepted
        editor.putInt("accepted_eula_version", 6);

        // commit writes synchronously, so the value is stored before the activity finishes.
        editor.commit();

        // The result must be set before finish so the caller receives RESULT_OK.
        this.setResult(Activity.RESULT_OK);
        this.finish();
    }

    /**
     * <p>Handler method for declining the EULA. This will finish the activity
     * and return to the parent activity of <code>EulaActivity</code>.</p>
     *
     * @param item The item that triggered this function to be called.
     */
    public void onDeclineEula(final MenuItem item) {
        this.setResult(Activity.RESULT_CANCELED);
        this.finish();
    }
}
