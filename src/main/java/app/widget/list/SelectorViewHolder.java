/*
 * Represents one row of the list selector. It holds the WaveValue bound to the row and toggles
 * that value's selection when the row is clicked. Selection is stored on the value itself; with
 * multi-select it is also stored in the view's orderedSelectedValues, which applySelection keeps
 * in step. Multi-select clicks are reported to the view's listener, and single-select clicks
 * through ListSelectorView.updateSelection.
 */
package app.widget.list;

import app.ui.binding.FlipperOptionBinding;

import android.view.View;

import com.salesforce.easdk.impl.ui.data.WaveValue;
import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView;

import e2.q0_2;

import java.util.List;

public final class SelectorViewHolder extends q0_2 implements View.OnClickListener {
    public final FlipperOptionBinding binding;
    public final ListSelectorView selectorView;
    /**
     * The adapter sets this when it binds the row, and it must be set before any click, because
     * onClick and applySelection both read it.
     */
    public WaveValue value;

    public SelectorViewHolder(ListSelectorView listSelectorView, FlipperOptionBinding flipperOptionBinding) {
        super(flipperOptionBinding.getRoot());
        this.selectorView = listSelectorView;
        this.binding = flipperOptionBinding;
        // The whole row takes the click, not only the checkbox or radio button.
        flipperOptionBinding.getRoot().setOnClickListener(this);
    }

    public final void applySelection(boolean z) {
        this.value.setSelected(z);
        if (this.selectorView.selectionEnabled) {
            this.binding.checkBox.setChecked(z);
            ListSelectorView listSelectorView = this.selectorView;
            List list = listSelectorView.orderedSelectedValues;
            // When the ordered list exists, selecting appends the value once and deselecting
            // removes it. The list therefore records values in the order they were picked.
            if (list != null) {
                if (z) {
                    if (!list.contains(this.value)) {
                        list.add(this.value);
                    }
                    return;
                } else {
                    list.remove(this.value);
                    return;
                }
            }
            return;
        }
        // Single-select only mirrors the state on the radio button; there is no ordered list to
        // update.
        this.binding.radioButton.setChecked(z);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean selected = this.value.isSelected();
        boolean z = !selected;
        ListSelectorView listSelectorView = this.selectorView;
        if (listSelectorView.selectionEnabled) {
            // The last selected value stays selected when a selection is required.
            if (listSelectorView.reorderable && selected && listSelectorView.getNumberOfSelected() == 1) {
                applySelection(true);
            } else {
                applySelection(z);
            }
            listSelectorView.listener.onValueSelected(this.value);
            return;
        }
        // With reorderable set and this the only selected value, the click reports the value again
        // instead of clearing it, so a selection remains.
        if (listSelectorView.reorderable && selected && listSelectorView.getNumberOfSelected() == 1) {
            ListSelectorView.updateSelection(listSelectorView, this.value, getBindingAdapterPosition());
            return;
        }
        applySelection(z);
        if (!selected) {
            ListSelectorView.updateSelection(listSelectorView, this.value, getBindingAdapterPosition());
            return;
        }
        // Deselecting in single-select reports no value, at position -1.
        ListSelectorView.updateSelection(listSelectorView, null, -1);
    }
}
