/*
 * Applies deferred visibility settings to the lens fragment's bottom sheet panel and opens it.
 * When run, it shows or hides the subtitle, enables or disables both alpha texts together, then
 * expands the sheet if it is collapsed or hidden. Nothing happens while the panel has no behavior.
 */
package app.lens.actions;

import app.ui.binding.TextAlphaPairBinding;
import app.lens.sheet.LensPanelController;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.salesforce.easdk.impl.ui.lens.LensFragment;

public final class LensSheetVisibilityRunnable implements Runnable {
    public final LensFragment fragment;
    public final boolean showSubtitle;
    public final boolean enableAlphaTexts;

    @Override
    public final void run() {
        LensFragment lensFragment = this.fragment;
        LensPanelController panel = lensFragment.bottomSheet;

        // All view updates are skipped when the behavior is null, not just the expand.
        if ((BottomSheetBehavior) panel.bottomSheetBehavior != null) {

            int visibility;

            if (this.showSubtitle) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            ((TextAlphaPairBinding) panel.binding).subtitleView.setVisibility(visibility);

            if (this.enableAlphaTexts) {
                ((TextAlphaPairBinding) panel.binding).firstAlphaText.setEnabled(true);
                ((TextAlphaPairBinding) panel.binding).secondAlphaText.setEnabled(true);
            } else {

                ((TextAlphaPairBinding) panel.binding).firstAlphaText.setEnabled(false);
                ((TextAlphaPairBinding) panel.binding).secondAlphaText.setEnabled(false);
            }

            BottomSheetBehavior behavior = (BottomSheetBehavior) panel.bottomSheetBehavior;

            // Dragging, settling, expanded and any other states are left as they are, so only a
            // resting collapsed or hidden sheet is expanded.
            int sheetState = behavior.getState();

            // Expand the sheet when it is collapsed or hidden
            if (sheetState == BottomSheetBehavior.STATE_COLLAPSED || sheetState == BottomSheetBehavior.STATE_HIDDEN) {

                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            }
        }
    }

    /**
     * Flags are captured here and read only when run executes.
     */
    public LensSheetVisibilityRunnable(LensFragment fragment, boolean showSubtitle, boolean enableAlphaTexts) {

        super();

        this.fragment = fragment;
        this.showSubtitle = showSubtitle;
        this.enableAlphaTexts = enableAlphaTexts;
    }
}
