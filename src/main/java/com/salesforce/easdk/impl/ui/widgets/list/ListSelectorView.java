/*
 * A vertical RecyclerView of WaveValues that the user selects from, with changes reported to a
 * SelectionListener. allValues holds every value the view knows of, and displayedValues holds the
 * ones the rows show. setValues (or bindRows) installs the listener and a fresh
 * ListSelectorAdapter, so it must run before updateValues or updateSelection, which use both.
 * Selection lives in each WaveValue's own flag, so a value held in both lists shows the same state
 * in each.
 */
package com.salesforce.easdk.impl.ui.widgets.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.ui.data.WaveValue;

import app.widget.list.ListSelectorAdapter;
import app.widget.list.SelectionListener;

import app.decoration.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lint flags view constructors that layout inflation cannot call, such as the six-argument one
 * below.
 */
@SuppressLint("ViewConstructor")
public class ListSelectorView extends LinearLayout {

    public RecyclerView recyclerView;

    /**
     * Grows in updateValues, which appends values it has not seen before.
     */
    public List<WaveValue> allValues;
    /**
     * Rebuilt in place by updateValues rather than replaced.
     */
    public List<WaveValue> displayedValues;
    /**
     * Set only by the six-argument constructor; the XML constructor leaves it null.
     */
    public List<WaveValue> orderedSelectedValues;

    public SelectionListener listener;

    public boolean reorderable;
    public boolean selectionEnabled;

    public ListSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both start as the same immutable empty list until setValues replaces them.
        allValues = displayedValues = Collections.emptyList();

        initRecyclerView(context, false);
    }

    public ListSelectorView(
            Context context, List<WaveValue> allValues,
            SelectionListener listener, boolean selectionEnabled,
            boolean reorderable, List<WaveValue> orderedSelectedValues
    ) {
        super(context);
        // The RecyclerView must exist before setValues installs its adapter. This path adds item
        // spacing and the XML path does not.
        initRecyclerView(context, true);
        setValues(allValues, listener, selectionEnabled, reorderable);
        this.orderedSelectedValues = orderedSelectedValues;
    }

    public final void setValues(
            List<WaveValue> values, SelectionListener listener,
            boolean selectionEnabled, boolean reorderable
    ) {
        this.allValues = WaveValue.createWaveValuesCopy(values);
        // A separate ArrayList over the same elements, so clearing it leaves allValues intact.
        this.displayedValues = new ArrayList<>(this.allValues);
        this.listener = listener;
        this.selectionEnabled = selectionEnabled;
        this.reorderable = reorderable;

        // Each call builds a new adapter that replaces any previous one.
        ListSelectorAdapter adapter = new ListSelectorAdapter(this, this.displayedValues);
        recyclerView.setAdapter(adapter);
    }

    /** setValues under the name the list widget's row refresh calls it by. */
    @SuppressWarnings("unchecked")
    public final void bindRows(List<?> values, SelectionListener listener, boolean selectionEnabled, boolean reorderable) {
        // The cast is unchecked, so callers must pass a list of WaveValue elements.
        setValues((List<WaveValue>) values, listener, selectionEnabled, reorderable);
    }

    public final void initRecyclerView(Context context, boolean addSpacing) {
        recyclerView = (RecyclerView) LayoutInflater.from(context)
                .inflate(R.layout.component_recyclerview, this, false);
        // Changes to the items do not change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if (addSpacing) {
            GridSpacingDecoration itemDecoration = new GridSpacingDecoration(context, 1, 0, 0, true);
            recyclerView.addItemDecoration(itemDecoration);
        }
        addView(recyclerView);
    }

    public final void updateValues(List<WaveValue> selectedValues) {
        // The listener gets the incoming list before any view state changes.
        listener.onListChanged(selectedValues);

        displayedValues.clear();

        for (WaveValue value : selectedValues) {
            // Matching uses WaveValue equality. For example, with allValues [A, B] and
            // selectedValues [A', C], where A' equals A: A takes A''s flag and is shown, and C is
            // copied, appended to allValues and shown. The rows then read [A, C'].
            int idx = allValues.indexOf(value);
            if (idx >= 0) {
                // reuse the existing instance and take over its selection state
                WaveValue foundValue = allValues.get(idx);
                foundValue.setSelected(value.isSelected());
                displayedValues.add(foundValue);
            }
            else {
                WaveValue newValue = new WaveValue(value);
                allValues.add(newValue);
                displayedValues.add(newValue);
            }
        }

        ListSelectorAdapter adapter = (ListSelectorAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            // Points the adapter at the rebuilt list before it redraws.
            adapter.values = displayedValues;
            adapter.refreshItems();
        }
    }

    /**
     * Single selection: every displayed flag is cleared, then only value is set. A null value
     * leaves nothing selected. The listener is called only when an adapter is installed.
     */
    public static void updateSelection(ListSelectorView listSelectorView, WaveValue value, int position) {
        for (WaveValue selection : listSelectorView.displayedValues) {
            selection.setSelected(false);
        }

        if (value != null) {
            value.setSelected(true);
        }

        ListSelectorAdapter adapter = (ListSelectorAdapter) listSelectorView.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.refreshItems();

            listSelectorView.listener.updateItems(position, adapter.values);
        }
    }

    public int getNumberOfSelected() {
        int i = 0;
        // Counts over displayedValues, while getSelectedValues scans allValues, so the two can
        // differ.
        for (WaveValue value: displayedValues) {
            if (value.isSelected()) {
                i++;
            }
        }
        return i;
    }

    public List<WaveValue> getSelectedValues() {
        List<WaveValue> selectedValues = new ArrayList<>();
        for (WaveValue value : allValues) {
            if (value.isSelected()) {
                selectedValues.add(value);
            }
        }
        return selectedValues;
    }

    public List<WaveValue> getAllValues() {
        // Returns the live list, so a caller's edits change the view's state.
        return allValues;
    }

    public List<WaveValue> getOrderedSelectedValues() {
        return orderedSelectedValues;
    }
}
