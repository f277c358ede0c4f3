/*
 * Tracks the last settled state of a bottom sheet and restyles the tray's layoutC to match.
 * onStateChanged records expanded, collapsed and hidden in state, and gives layoutC the expanded
 * color on expansion. onSlide reads state, so the footer drawable replaces that color only while
 * the last settled state was expanded. The first hidden event after a visible state clears the
 * controller's selected tab and posts DispatchRunnable code 3 to the binding root.
 */
package app.lens.actions;

import com.salesforce.easdk.R;

import app.dispatch.DispatchRunnable;
import app.lens.sheet.LensSheetController;
import app.ui.binding.TrayBindingBase;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class LensBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final LensSheetController controller;
    /**
     * Starts as STATE_HIDDEN, so a hidden event that arrives before any expand or collapse is
     * ignored.
     */
    public int state;

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        if (this.state == BottomSheetBehavior.STATE_EXPANDED) {
            ((TrayBindingBase) this.controller.binding).layoutC.setBackgroundResource(R.drawable.lens_footer_background);
        }
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        LensSheetController controller = this.controller;
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {

            this.state = BottomSheetBehavior.STATE_EXPANDED;
            ((TrayBindingBase) controller.binding).layoutC.setBackgroundColor(bottomSheet.getResources().getColor(R.color.carousel_expanded));
            return;
        }
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            this.state = BottomSheetBehavior.STATE_COLLAPSED;
            return;
        }
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {

            // Repeated hidden events leave the tab and the dispatch alone. Dragging, settling and
            // other states fall through without changing state.
            if (this.state != BottomSheetBehavior.STATE_HIDDEN) {

                this.state = BottomSheetBehavior.STATE_HIDDEN;

                // No tab is selected once the sheet is hidden
                controller.state = -1;

                ((TrayBindingBase) controller.binding).getRoot().post(new DispatchRunnable(this, 3));
                return;
            }
        }
    }

    public LensBottomSheetCallback(LensSheetController controller) {

        this.controller = controller;
        this.state = BottomSheetBehavior.STATE_HIDDEN;
    }
}
