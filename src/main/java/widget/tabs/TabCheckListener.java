/*
 * Check-change listener for one tab button, holding that button, the container view styled around
 * it and the WaveValue it stands for. Checking colors the button as selected and adds its value to
 * the bar's list, unchecking other buttons in single-select mode; unchecking restores plain
 * colors, hides the container, removes the value and notifies the widget, unless a required
 * selection would be left empty.
 */
package widget.tabs;

import app.widget.RuntimeSelectionWidget;
import app.widget.WidgetView;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.salesforce.easdk.impl.ui.data.WaveValue;

import java.util.ArrayList;

public final class TabCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TabBar tabBar;
    public final ToggleButton button;
    public final View container;
    public final WaveValue value;

    public TabCheckListener(TabBar tabBar, ToggleButton button, View container, WaveValue value) {
        this.tabBar = tabBar;
        this.button = button;
        this.container = container;
        this.value = value;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkedToggleView, boolean isChecked) {
        // Clicks the bar itself first, on every change, before any state is updated.
        tabBar.performClick();
        ToggleButton toggleButton = button;
        WaveValue waveValue = value;
        RuntimeSelectionWidget listener = tabBar.listener;
        View containerView = container;
        if (isChecked) {
            toggleButton.setBackgroundColor(tabBar.selectedBackgroundColor);
            toggleButton.setTextColor(tabBar.selectedTextColor);
            ((WaveValue)toggleButton.getTag()).setSelected(true);
            if (tabBar.tabStyle != null) {
                int transparent = tabBar.getContext().getResources().getColor(android.R.color.transparent, null);
                WidgetView.applyTileStyle(tabBar.tabStyle, containerView, transparent);
                containerView.setZ(toggleButton.getZ() + 1);
            }
            if (tabBar.multiSelect) {
                tabBar.getSelectedValues().add(waveValue);
                listener.notifySelection(tabBar.getSelectedValues());
            } else {
                // The count already includes this button, so 1 means no other button is checked
                // and the widget is notified straight away.
                int selectedItemCount = tabBar.getNumSelectedButtons();
                tabBar.getSelectedValues().add(waveValue);
                if (selectedItemCount == 1) {
                    listener.notifySelection(tabBar.getSelectedValues());
                    return;
                }
                // Otherwise the other checked buttons are unchecked here and no notification is
                // sent from this call; setChecked fires their own change listeners.
                for (ToggleButton otherView : (ArrayList<ToggleButton>) tabBar.buttons) {
                    if (!otherView.equals(toggleButton) && otherView.isChecked()) {
                        otherView.setChecked(false);
                    }
                }
            }
        } else {
            if (tabBar.selectionRequired) {
                // The count is taken after this button went unchecked, so when it was the only
                // checked button the count is 0, 0 + 1 > 1 is false, and the button is checked
                // again, which re-enters this method with isChecked true.
                boolean otherSelected = (tabBar.getNumSelectedButtons() + 1) > 1;
                if (!otherSelected) {
                    toggleButton.setChecked(true);
                    return;
                }
            }
            containerView.setVisibility(View.GONE);
            toggleButton.setBackgroundColor(tabBar.unselectedBackgroundColor);
            toggleButton.setTextColor(tabBar.textColor);
            ((WaveValue)toggleButton.getTag()).setSelected(false);
            tabBar.getSelectedValues().remove(waveValue);
            listener.notifySelection(tabBar.getSelectedValues());
        }
    }
};
