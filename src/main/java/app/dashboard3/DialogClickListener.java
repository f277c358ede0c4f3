/*
 * Dialog button handler shared by two kinds of target. Selector 0 expects a
 * DashboardDialogFragment, and any other selector expects a DimensionSheetController. The index of
 * the clicked button is ignored.
 */
package app.dashboard3;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import globalfilter.ui.DimensionSheetController;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int $selector;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.$selector = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.$selector) {
            case 0:
                // Sends result code -1 (Activity.RESULT_OK) with no data to the target fragment,
                // under the dialog's request code. Without a target fragment the click does
                // nothing.
                Fragment dashboardDialogFragment = (DashboardDialogFragment) this.target;
                if (dashboardDialogFragment.getTargetFragment() != null) {
                    dashboardDialogFragment.getTargetFragment().onActivityResult(dashboardDialogFragment.getTargetRequestCode(), -1, null);
                }
                return;
            // Runs the sheet's confirm action. A target of any other type throws
            // ClassCastException.
            default:
                ((DimensionSheetController) this.target).sheet.onConfirm();
                return;
        }
    }
}
