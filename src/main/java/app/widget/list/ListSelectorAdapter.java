/*
 * Binds a list of WaveValue items to rows inflated from one layout, one row per value, for a
 * ListSelectorView. Each row shows the value's label and measure, plus a flipper. The flipper
 * shows a checkbox when the view's selectionEnabled is set and a radio button otherwise. Every row
 * is a SelectorViewHolder sharing the same selector view, and the holder handles clicks.
 * refreshItems rebinds all rows after the values or their selection change.
 */
package app.widget.list;

import app.ui.binding.FlipperOptionBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.salesforce.easdk.impl.ui.data.WaveValue;
import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView;

import e2.Q_2;
import e2.q0_2;

import java.util.ArrayList;
import java.util.List;

import I1.d_2;

import util.StringUtils;

public final class ListSelectorAdapter extends Q_2 {

    /**
     * When set, g gives each new row's container backgroundColor. The color is applied only at row
     * creation, so changing it later does not reach rows already made.
     */
    public boolean hasBackgroundColor;
    public int backgroundColor;
    public final ListSelectorView selectorView;
    /**
     * Not final, so the list can be replaced. a and f read it on every call.
     */
    public List values;

    @Override
    public final int a() {
        return this.values.size();
    }

    @Override
    public final void f(q0_2 viewHolder, int position) {
        SelectorViewHolder selectorViewHolder = (SelectorViewHolder) viewHolder;
        // A position past the end of the list leaves the row as it was, showing its earlier value.
        if (position < this.values.size()) {
            WaveValue value = (WaveValue) this.values.get(position);
            selectorViewHolder.value = value;
            String formattedLabel = value.getFormattedLabel();
            // A label of the literal text "null" is replaced by a string resource instead of being
            // shown as is.
            if (formattedLabel.equals("null")) {
                selectorViewHolder.binding.titleText.setText(selectorViewHolder.c.getContext().getString(2131951918));
            } else {
                selectorViewHolder.binding.titleText.setText(formattedLabel);
            }
            selectorViewHolder.binding.footerText.setText(value.getMeasureValue());
            boolean isSelected = value.isSelected();
            selectorViewHolder.binding.flipper.setVisibility(View.VISIBLE);
            // With multi-select, the flipper shows child 0, the checkbox. Otherwise a non-blank
            // label shows child 1, the radio button.
            if (selectorViewHolder.selectorView.selectionEnabled) {
                selectorViewHolder.binding.flipper.setDisplayedChild(0);
                selectorViewHolder.binding.checkBox.setChecked(isSelected);
            } else if (StringUtils.isBlank(formattedLabel)) {
                // The flipper takes no space in the row.
                selectorViewHolder.binding.flipper.setVisibility(View.GONE);
            } else {
                selectorViewHolder.binding.flipper.setDisplayedChild(1);
                selectorViewHolder.binding.radioButton.setChecked(isSelected);
            }
        }
    }

    @Override
    public final q0_2 g(ViewGroup viewGroup, int i) {
        FlipperOptionBinding binding = (FlipperOptionBinding) d_2.a(LayoutInflater.from(viewGroup.getContext()), 2131558680, viewGroup, false);
        // The background is set here at creation and not in f, so rebinding never changes a row's
        // color.
        if (this.hasBackgroundColor) {
            int color = this.backgroundColor;
            SelectorViewHolder selectorViewHolder = new SelectorViewHolder(this.selectorView, binding);
            selectorViewHolder.binding.container.setBackgroundColor(color);
            return selectorViewHolder;
        }
        return new SelectorViewHolder(this.selectorView, binding);
    }

    public ListSelectorAdapter(ListSelectorView listSelectorView, List arrayList) {
        this.selectorView = listSelectorView;
        this.values = arrayList;
    }

    /** Rebinds every row, after the list view has changed the values or their selection. */
    public final void refreshItems() {
        notifyDataSetChanged();
    }
}
