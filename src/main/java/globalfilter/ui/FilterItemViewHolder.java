/*
 * List row holder for a filter. The adapter binds a FilterRow into it, and tapping the row opens
 * the editor that matches the filter's type, built from the presenter's dashboard, sheet and
 * metadata. bindFilter switches between the locked and unlocked icons.
 */
package globalfilter.ui;

import com.salesforce.easdk.R;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dashboard3.DashboardController;
import app.ui.binding.IconRowBaseBinding;

import com.salesforce.easdk.impl.ui.data.GlobalFilterItem;
import com.salesforce.easdk.impl.ui.data.MetadataBundle;

import bottomsheet.BottomSheetState;
import androidx.recyclerview.widget.RecyclerView;

public class FilterItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final int DEFAULT_STATE;
    public final IconRowBaseBinding binding;
    public final FilterController controller;
    public FilterRow item;

    static {
        DEFAULT_STATE = 0;
    }

    public FilterItemViewHolder(IconRowBaseBinding binding, FilterController controller) {
        super(binding.getRoot());
        this.binding = binding;
        this.controller = controller;
        // The whole row is the click target. onClick then checks the view id, so it reacts only
        // when the root view has the iconRow id.
        binding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        FilterRow filterRow;
        // Taps before a row has been bound do nothing, since item is still null.
        if (view.getId() == R.id.iconRow && (filterRow = this.item) != null) {
            FilterSheetPresenter presenter = this.controller.presenter;
            presenter.getClass();
            GlobalFilterItem globalFilterItem = filterRow.item;
            // Only local, unlocked filters can be edited; a tap on a locked or non-local row is
            // ignored.
            if (globalFilterItem.isLocal() && !globalFilterItem.isLocked()) {
                int filterType = globalFilterItem.getFilterType();
                DashboardController runtime = (DashboardController) presenter.source;
                BottomSheetState sheet = presenter.sheet;
                // Filter type 1 opens the dimension editor, 2 the date editor and 3 the measure
                // editor, each created with a final argument of true; any other type does nothing.
                if (filterType != 1) {
                    if (filterType != 2) {
                        if (filterType == 3) {
                            new MeasureFilterPresenter(globalFilterItem, runtime, sheet, true).show();
                            return;
                        }
                    } else {
                        FragmentManager childFragmentManager = runtime.getChildFragmentManager();
                        // The date editor needs the dashboard's child fragment manager; when that
                        // is null, the tap is dropped.
                        if (childFragmentManager != null) {
                            new DateFilterPresenter(globalFilterItem, runtime, childFragmentManager, sheet, true).show();
                            return;
                        }
                    }
                } else {
                    new DimensionFilterPresenter(globalFilterItem, runtime, sheet, (MetadataBundle) presenter.metadata, true).show();
                }
            }
        }
    }

    public void bindFilter(FilterRow filterRow) {
        // Locked rows show the secondary icon in place of the primary one. The secondary icon is
        // made non-clickable in both cases.
        if (filterRow.item.isLocked()) {
            this.binding.secondaryIcon.setVisibility(View.VISIBLE);
            this.binding.primaryIcon.setVisibility(View.GONE);
        } else {
            this.binding.secondaryIcon.setVisibility(View.GONE);
            this.binding.primaryIcon.setVisibility(View.VISIBLE);
        }
        this.binding.secondaryIcon.setClickable(false);
    }
}
