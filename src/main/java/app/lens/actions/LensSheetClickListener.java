/*
 * Handles taps on the sheet's own views through the controller it holds, with no notifyChanged
 * afterward. Action 0 toggles tab 0 and refreshes the explorer when selecting it, and action 1
 * toggles tab 1. Action 2 toggles tab 2 but closes through controller.hide() rather than by
 * setting STATE_HIDDEN on the behavior. Other values open the popup menu built from the
 * controller's explorer.
 */
package app.lens.actions;

import app.lens.sheet.LensSheetController;
import app.ui.binding.TrayBindingBase;

import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Holds the sheet controller directly, and its numbering differs from LensFragmentClickListener: 1
 * toggles tab 1, 2 toggles tab 2 (the chart types), and any other value, including negatives and
 * values above 2, opens the menu.
 */
public final class LensSheetClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Read on every tap, so its state, binding and explorer are seen as they are at click time.
     */
    public final LensSheetController controller;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                LensSheetController sheetController = this.controller;

                // A second tap on the selected tab closes the sheet
                if (sheetController.state == 0) {
                    ((BottomSheetBehavior) sheetController.bottomSheetBehavior).setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    // State is set to the tab index before updateTabs runs, and the ViewFlipper
                    // child with the same index is shown.
                    sheetController.state = 0;
                    sheetController.updateTabs();
                    ((TrayBindingBase) sheetController.binding).viewFlipper.setDisplayedChild(0);
                    ExplorerPresenter explorer = (ExplorerPresenter) sheetController.explorer;
                    if (explorer != null) {
                        explorer.refresh();
                    }
                }
                return;
            }
            case 1: {
                LensSheetController sheetController = this.controller;

                // Closing the sheet does not change state here.
                if (sheetController.state == 1) {
                    ((BottomSheetBehavior) sheetController.bottomSheetBehavior).setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    sheetController.state = 1;
                    sheetController.updateTabs();
                    ((TrayBindingBase) sheetController.binding).viewFlipper.setDisplayedChild(1);
                }
                return;
            }
            case 2: {
                LensSheetController sheetController = this.controller;

                // The chart type tab: a second tap closes the sheet, as on tabs 0 and 1.
                if (sheetController.state == 2) {
                    sheetController.hide();
                } else {
                    // Example: with tab 0 selected, a tap sets state 2 and shows child 2; a second
                    // tap then calls hide().
                    sheetController.state = 2;
                    sheetController.updateTabs();
                    ((TrayBindingBase) sheetController.binding).viewFlipper.setDisplayedChild(2);
                }
                return;
            }
            default: {
                // A null explorer leaves the tap without effect.
                ExplorerPresenter presenter = (ExplorerPresenter) this.controller.explorer;

                if (presenter != null) {
                    MenuPopupHelper menuPopupHelper = (MenuPopupHelper) new LensMenuProvider(presenter).createMenu(view).popupHelper;

                    menuPopupHelper.show();
                }
                return;
            }
        }
    }

    public LensSheetClickListener(LensSheetController controller, int action) {

        this.action = action;
        this.controller = controller;
    }
}
