/*
 * Gates an activity's content behind acceptance of an end-user license. onCreate reads the
 * accepted version from a lazily created shared preferences file. Below the required version it
 * launches the license screen for a result, and onActivityResult then either builds the content on
 * RESULT_OK or finishes the activity. Both paths build content the same way and only once, guarded
 * by contentInitialized: createContentView, setContentView, an insets listener, then setupLayout.
 * While content exists, onResume hides an overlay palette view and onPause shows it again.
 */
package app.eula;

import app.dispatch.DispatchRunnable;
import app.util.ConfigurableHandler;

import logs.LogFactory;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.salesforce.eula.EulaActivity;
import com.salesforce.wave.R;
import com.salesforce.wave.ui.WaveEulaActivity;

import java.util.logging.Logger;

import util.StringUtils;

public abstract class EulaGateActivity extends AppCompatActivity {

    public final String simpleName = getClass().getSimpleName();
    public final Logger logger = LogFactory.getLogger(getClass());

    /**
     * Set true just before content is first built, which stops a second build and keeps onResume
     * from dispatching work before any content exists.
     */
    public boolean contentInitialized;

    /**
     * This method should have all the logic required for
     * calling {@link #setContentView(View)}
     */
    public abstract View createContentView();

    /**
     * This method is called right after {@link #setContentView(View)} is called (unless EULA check fails).
     */
    public void setupLayout() {
        // Adds the palette layout only when no palette_container view exists yet, so repeated
        // calls do not stack copies. Inflating against the root with attachToRoot false and then
        // calling addView lets the root's layout params apply.
        if (findViewById(R.id.palette_container) == null) {
            ViewGroup rootView = findViewById(android.R.id.content);
            rootView.addView(getLayoutInflater().inflate(R.layout.support_palette, rootView, false));
        }
        overridePendingTransition(R.anim.palette_slide_up, R.anim.none);
    }

    public void disableTransition() {
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in onCreate. Any result code
        // other than RESULT_OK, not only a cancel, finishes the activity.
        if (requestCode == 1) { // Eula Activity
            if (resultCode == RESULT_OK) {
                if (!contentInitialized) {
                    contentInitialized = true;
                    View onCreateContentView = createContentView();
                    setContentView(onCreateContentView);
                    ConfigurableHandler insetsHandler = new ConfigurableHandler(3);
                    ViewCompat.setOnApplyWindowInsetsListener(onCreateContentView, insetsHandler);
                    setupLayout();
                }
            } else { // Cancelled
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        disableTransition();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        StringUtils.initialize(this);
        super.onCreate(savedInstanceState);
        boolean eulaAccepted;
        // Locking on the EulaActivity class keeps two activities from both creating the shared
        // static preferences at once. A missing key reads as 0, which fails the check.
        synchronized (EulaActivity.class) {
            if (EulaActivity.preferences == null) {
                EulaActivity.preferences = getSharedPreferences("eula", MODE_PRIVATE);
            }
            // EULA version 6 or later must have been accepted
            eulaAccepted = EulaActivity.preferences.getInt("accepted_eula_version", 0) >= 6;
        }
        if (!eulaAccepted) {
            Intent intent = new Intent(this, WaveEulaActivity.class);
            intent.putExtra("com.salesforce.eula.show_title", false);
            intent.putExtra("com.salesforce.eula.show_icon", false);
            intent.putExtra("com.salesforce.wave.showEulaButtons", true);
            startActivityForResult(intent, 1);
        } else if (!contentInitialized) {
            contentInitialized = true;
            View onCreateContentView = createContentView();
            setContentView(onCreateContentView);
            ConfigurableHandler insetsHandler = new ConfigurableHandler(3);
            ViewCompat.setOnApplyWindowInsetsListener(onCreateContentView, insetsHandler);
            setupLayout();
        }
    }

    @Override
    public void onPause() {
        View palette = findViewById(R.id.palette_container);
        if (palette != null) {
            palette.setVisibility(View.VISIBLE);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (contentInitialized) {
            // DispatchRunnable with argument 5 runs off the main thread on AsyncTask's default
            // executor, once for each resume.
            AsyncTask.execute(new DispatchRunnable(this, 5));
            View palette = findViewById(R.id.palette_container);
            if (palette != null) {
                palette.setVisibility(View.GONE);
            }
        }
    }
}
