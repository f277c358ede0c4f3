/*
 * Routes a manage-space dialog button press to its activity; the kind fixed at construction picks
 * the action, not the pressed button.
 */
package app.settings;

import android.content.DialogInterface;

import com.salesforce.wave.ui.settings.WaveManageSpaceActivity;

/**
 * The buttons of the manage-space dialog: kind 0 signs an account out, kind 1 cancels.
 */
public final class PopupDismissListener implements DialogInterface.OnClickListener {
    private final WaveManageSpaceActivity activity;
    private final int kind;

    public PopupDismissListener(WaveManageSpaceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is never read, and any kind other than 0, not only 1, finishes the
        // activity.
        if (kind == 0) {
            activity.handleManageSpace();
        } else {
            activity.finish();
        }
    }
}
