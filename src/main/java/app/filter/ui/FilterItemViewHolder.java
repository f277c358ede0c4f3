/*
 * Holds one filter-item row. On click it applies the item in selectedItem as a global filter
 * through the host, and does nothing while the host or selectedItem is null.
 */
package app.filter.ui;

import app.ui.binding.ReportRowBindingBase;

import android.view.View;

import com.salesforce.easdk.impl.ui.data.GlobalFilterItem;

import app.recycler.RecyclerViewHolder;

import app.dashboard3.DashboardController;
import app.dashboard3.WidgetHost;

public final class FilterItemViewHolder extends RecyclerViewHolder implements View.OnClickListener {

    public final ReportRowBindingBase binding;
    public GlobalFilterItem selectedItem;
    /**
     * This must be a DashboardController at runtime, because onClick casts it and the cast
     * otherwise throws ClassCastException.
     */
    public final WidgetHost listener;
    public static final int NO_POSITION = 0;

    public FilterItemViewHolder(ReportRowBindingBase binding, WidgetHost listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null && selectedItem != null) {
            ((DashboardController) listener).applyGlobalFilter(selectedItem);
        }
    }
}
