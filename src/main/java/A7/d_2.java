package A7;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import app.widget.WidgetView;

import com.salesforce.easdk.impl.data.SelectMode;
import com.salesforce.easdk.impl.ui.data.WaveValue;

import java.util.List;

import widget.tabs.TabBar;
import widget.tabs.TabCheckListener;
import widget.tabs.TabWidget;

/**
 * A job run on each view of a widget, chosen by kind. Kind 28 (TabWidget.reset) lays a tab bar out
 * from its widget: title, selection mode and tab style, then one toggle button per dimension value,
 * those the widget marks selected shown checked.
 */
public final class d_2 {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void g(Object view) {
        switch (kind) {
            case 28:
                layoutTabs((TabWidget) target, (TabBar) view);
                break;
        }
    }

    private static void layoutTabs(TabWidget widget, TabBar bar) {
        final Context context = bar.getContext();
        final String title = widget.title.get();
        bar.setTitle(title == null ? "" : title);
        final SelectMode mode = widget.getSelectMode();
        bar.multiSelect = mode.isMultiSelect();
        bar.setSelectionRequired(mode.isSelectionRequired());
        if (widget.selectedTab != null) {
            bar.setSelectedTabStyle(widget.selectedTab);
        }
        if (widget.backgroundStyle.hasTextColor()) {
            bar.setTextColor(widget.backgroundStyle.getTextColor());
        }
        // The buttons sit in the details row, whose padding layoutButtons leaves out of the width.
        final LinearLayout row = bar.binding.detailsLayout;
        row.removeAllViews();
        bar.buttons.clear();
        bar.selectedValues.clear();
        final List<WaveValue> values = widget.dimensionValues.get();
        final List<WaveValue> marked = widget.markedValues.get();
        for (int i = 0; i < values.size(); i++) {
            final WaveValue value = values.get(i);
            final ToggleButton button = new ToggleButton(context);
            final String label = value.getFormattedLabel();
            button.setText(label);
            button.setTextOn(label);
            button.setTextOff(label);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, bar.textSize);
            button.setTag(value);
            // The container lies over the button and shows the selected tab's style.
            final View container = new View(context);
            container.setVisibility(View.GONE);
            final boolean selected = marked.contains(value);
            value.setSelected(selected);
            button.setChecked(selected);
            if (selected) {
                button.setBackgroundColor(bar.selectedBackgroundColor);
                button.setTextColor(bar.selectedTextColor);
                bar.selectedValues.add(value);
                if (bar.tabStyle != null) {
                    WidgetView.applyTileStyle(bar.tabStyle, container,
                        context.getResources().getColor(android.R.color.transparent, null));
                    container.setZ(button.getZ() + 1);
                }
            } else {
                button.setBackgroundColor(bar.unselectedBackgroundColor);
                button.setTextColor(bar.textColor);
            }
            // Set after the checked state, so building the bar sends no selection.
            button.setOnCheckedChangeListener(new TabCheckListener(bar, button, container, value));
            final FrameLayout cell = new FrameLayout(context);
            cell.addView(button);
            cell.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = bar.spacing;
            }
            row.addView(cell, params);
            bar.buttons.add(button);
        }
    }
}
