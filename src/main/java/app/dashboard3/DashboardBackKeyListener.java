/*
 * Dialog key listener that sends the hardware back key to the activity hosting a
 * DashboardFragment, instead of letting the dialog handle it.
 */
package app.dashboard3;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment;

public final class DashboardBackKeyListener implements DialogInterface.OnKeyListener {
    public final DashboardFragment fragment;

    public DashboardBackKeyListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Other keys return false, so the dialog handles them as usual.
        if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        FragmentActivity activity = this.fragment.getActivity();
        // The back key's down and up events are both consumed, but only the up event calls
        // onBackPressed, so one press acts once. When there is no activity, back is swallowed with
        // no effect.
        if (activity != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            activity.onBackPressed();
        }
        return true;
    }
}
