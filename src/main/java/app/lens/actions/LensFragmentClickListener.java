/*
 * Dispatches taps on lens fragment views by the action code given at construction, and reaches the
 * sheet controller through the fragment's carouselHolder. Codes 0 and 2 toggle tabs 0 and 1, code
 * 1 hides the sheet, and code 3 opens a popup menu built from the fragment's presenter. After
 * codes 0 to 2, the sheet controller's notifyChanged runs whichever branch was taken.
 */
package app.lens.actions;

import app.action.ChartWidget;
import app.lens.sheet.LensSheetController;
import app.ui.binding.TrayBindingBase;
import app.ui.controller.FragmentRef;

import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.salesforce.easdk.impl.ui.lens.LensFragment;

public final class LensFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentRef controller;

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {
                // controller.fragment is cast to LensFragment on every click, so it must hold one
                // when the listener fires.
                LensFragment lensFragment = (LensFragment) controller.fragment;
                LensSheetController sheetController = lensFragment.carouselHolder;

                // A second tap on the selected tab closes the sheet
                if (sheetController.state == 0) {
                    ((BottomSheetBehavior) sheetController.bottomSheetBehavior).setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    // Selecting tab 0 sets state, updates the tabs and shows ViewFlipper child 0.
                    // The sheet's explorer is refreshed only if one is set.
                    sheetController.state = 0;
                    sheetController.updateTabs();
                    ((TrayBindingBase) sheetController.binding).viewFlipper.setDisplayedChild(0);
                    ExplorerPresenter explorer = (ExplorerPresenter) sheetController.explorer;
                    if (explorer != null) {
                        explorer.refresh();
                    }
                }
                sheetController.notifyChanged();

                return;
            }
            case 1: {
                LensFragment lensFragment = (LensFragment) controller.fragment;

                LensSheetController sheetController = lensFragment.carouselHolder;

                // Hides the sheet whatever tab is selected; there is no toggle here.
                sheetController.hide();
                sheetController.notifyChanged();

                return;
            }
            case 2: {
                LensFragment lensFragment = (LensFragment) controller.fragment;

                LensSheetController sheetController = lensFragment.carouselHolder;

                // Same toggle as code 0, but for tab 1 and without an explorer refresh.
                if (sheetController.state == 1) {
                    ((BottomSheetBehavior) sheetController.bottomSheetBehavior).setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    sheetController.state = 1;
                    sheetController.updateTabs();
                    ((TrayBindingBase) sheetController.binding).viewFlipper.setDisplayedChild(1);
                }
                sheetController.notifyChanged();

                return;
            }
            case 3: {
                LensFragment lensFragment = (LensFragment) controller.fragment;

                // Uses the fragment's presenter, not the sheet's explorer; a null presenter means
                // no menu.
                ExplorerPresenter presenter = lensFragment.presenter;

                if (presenter != null) {
                    // A new menu is created on each tap, built from the tapped view.
                    MenuPopupHelper menuPopupHelper = (MenuPopupHelper) new LensMenuProvider(presenter).createMenu(view).popupHelper;

                    menuPopupHelper.show();
                }
                return;
            }
            default: {
                LensFragment lensFragment = (LensFragment) controller.fragment;
                ExplorerPresenter presenter = lensFragment.presenter;

                if (presenter != null) {
                    boolean isChart = presenter.getExplorerController().getWidgetPresenter() instanceof ChartWidget;
                }
                return;
            }
        }

    }

    public LensFragmentClickListener(FragmentRef controller, int action) {
        // action picks the switch branch; any value outside 0 to 3 reaches the default branch.
        this.action = action;
        this.controller = controller;
    }
}
