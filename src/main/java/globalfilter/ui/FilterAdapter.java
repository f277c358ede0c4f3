/*
 * RecyclerView adapter for the filter sheet list. rows holds FilterRow2 entries, and each entry's
 * view type decides both which holder is created and how it is bound. Type 0 (a local FilterRow)
 * and type 2 (a non-local FilterRow) share the icon-row layout and binding code, while type 1 (a
 * HeaderRow) uses a text-only section layout. Holders for filter rows receive the
 * FilterController; the type 2 holder also receives this adapter.
 */
package globalfilter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.IconRowBaseBinding;
import app.ui.binding.TextOnlyBinding;

import binding.BindingInflater;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final FilterController controller;
    /**
     * Every entry must implement FilterRow2, since the casts below fail on anything else.
     */
    public final ArrayList rows = new ArrayList();
    public int selectedIndex;
    public FilterRow selectedFilter;

    public FilterAdapter(Context context, FilterController filterController) {
        this.context = context;
        this.controller = filterController;
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return ((FilterRow2) this.rows.get(i)).getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FilterRow2 item = (FilterRow2) this.rows.get(i);
        int viewType = item.getViewType();
        // Types 0 and 2 both fall through to the filter-row binding after this block, type 1 binds
        // a header title, and any other type binds nothing.
        if (viewType != 0) {
            if (viewType == 1) {
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                if (item instanceof HeaderRow) {
                    HeaderRow headerRow = (HeaderRow) item;
                    sectionViewHolder.binding.textView.setText(headerRow.title);
                    return;
                }
                // A type 1 row that is not a HeaderRow leaves the holder's text as it was.
                return;
            }
            if (viewType != 2) {
                return;
            }
        }
        FilterItemViewHolder filterItemViewHolder = (FilterItemViewHolder) holder;
        if (item instanceof FilterRow) {
            FilterRow filterRow = (FilterRow) item;
            // The holder keeps the bound row so its click handler can act on it later.
            filterItemViewHolder.item = filterRow;
            IconRowBaseBinding iconRowBinding = filterItemViewHolder.binding;
            iconRowBinding.titleView.setText(filterRow.item.getLabel());
            iconRowBinding.subtitleView.setText(filterRow.item.getValues());
            // The divider is hidden when the row's hideValues flag is set. bindFilter then sets
            // the lock icons.
            iconRowBinding.divider.setVisibility(filterRow.hideValues ? View.GONE : View.VISIBLE);
            filterItemViewHolder.bindFilter(filterRow);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        FilterController filterController = this.controller;
        // Worked case: a local FilterRow reports 0 and gets a FilterItemViewHolder here. The same
        // item, when not local, reports 2 and gets a FilterItemViewHolder2 over the same layout
        // resource.
        if (i == 0) {
            int holderState = FilterItemViewHolder.DEFAULT_STATE;
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            int bindingState = IconRowBaseBinding.DEFAULT_STATE;
            IconRowBaseBinding inflate = (IconRowBaseBinding) BindingInflater.inflate(inflater, 2131558706, viewGroup, false);
            return new FilterItemViewHolder(inflate, filterController);
        } else if (i == 1) {
            int holderState = SectionViewHolder.DEFAULT_STATE;
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            int bindingState = TextOnlyBinding.DEFAULT_STATE;
            TextOnlyBinding inflate = (TextOnlyBinding) BindingInflater.inflate(inflater, 2131558712, viewGroup, false);
            return new SectionViewHolder(inflate);
        } else if (i != 2) {
            // An unknown view type yields null here, so row types other than 0, 1 and 2 must never
            // reach the list.
            return null;
        } else {
            int holderPosition = FilterItemViewHolder2.DEFAULT_POSITION;
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            int bindingState = IconRowBaseBinding.DEFAULT_STATE;
            IconRowBaseBinding inflate = (IconRowBaseBinding) BindingInflater.inflate(inflater, 2131558706, viewGroup, false);
            return new FilterItemViewHolder2(inflate, filterController, this);
        }
    }
}
