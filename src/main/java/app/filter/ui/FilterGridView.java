/*
 * Renders filter items in a horizontally scrolling grid inside a widget frame. The constructor
 * inflates the binding into this view and adds the grid decoration. showItems then sizes the grid
 * from the measured body height, trims the list to what fits, and reorders it so the grid fills
 * column by column. It hands the result to a PickerAdapter together with a computed item width.
 * Both getRecyclerHeight and the width step read measured view sizes, so their results depend on
 * layout having already run.
 */
package app.filter.ui;

import app.ui.binding.RecyclerWidgetBinding;

import app.widget.WidgetView;

import binding.BindingInflater;

import app.dashboard3.WidgetHost;

import app.nav.PickerAdapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.easdk.impl.ui.data.GlobalFilterItem;

import java.util.ArrayList;
import java.util.List;

public final class FilterGridView extends WidgetView {

    public final FilterWidget widget;
    public final RecyclerWidgetBinding binding;

    public FilterGridView(Context context, FilterWidget widget) {
        super(context, widget);
        this.widget = widget;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The third argument true attaches the inflated binding to this view, so its views become
        // children of the widget.
        this.binding = (RecyclerWidgetBinding) BindingInflater.inflate(inflater, 2131558718, this, true);
        binding.itemList.addItemDecoration(new FilterGridDecoration());
    }

    /**
     * Height left for the grid is the body height, less the empty-text and bottom-divider heights
     * while the empty text is visible. Before layout every getHeight returns 0, so this then
     * yields 0.
     */
    private int getRecyclerHeight() {
        int recyclerHeight = 0;
            if (binding.emptyText.getVisibility() == View.VISIBLE) {
                recyclerHeight = (binding.bodyLayout.getHeight() - binding.emptyText.getHeight()) - binding.bottomDivider.getHeight();
            } else {
                recyclerHeight = binding.bodyLayout.getHeight();
            }
        return recyclerHeight;
    }

    @Override
    public View getBorderFromBinding() {
        return binding.topDivider;
}

    @Override



    public View getContentView() {
        return binding.bodyLayout;
    }

    public final void showItems(List items, FilterItemStyle style, WidgetHost host, int itemsPerRow, int maxRows) {
        RecyclerWidgetBinding localBinding = this.binding;
        localBinding.itemList.setVisibility(View.VISIBLE);
        localBinding.rowWidget.setVisibility(View.GONE);
        int recyclerHeight = this.getRecyclerHeight();
        Resources recyclerResources = localBinding.bodyLayout.getResources();
        // One grid row is as tall as the sum of two dimension resources. When that sum is 0 the
        // caller's maxRows is kept as is, which avoids a division by zero.
        int itemHeight = recyclerResources.getDimensionPixelSize(2131166222) + recyclerResources.getDimensionPixelSize(2131166227);
        int maxRowsLocal = maxRows;
        if (itemHeight != 0) {
            // Rows that fit are at least 1 and at most maxRows. For example, height 350 and item
            // height 100 give 3, which is capped to 2 when maxRows is 2.
            maxRowsLocal = Math.min(Math.max(1, recyclerHeight / itemHeight), maxRowsLocal);
        }
        List allItems = items;
        int maxAll = maxRowsLocal * itemsPerRow;
        int rows;
        List visibleItems;
        if (maxAll >= allItems.size()) {
            visibleItems = allItems;
        } else {
            // subList is a view of the caller's list, not a copy. For example, 2 rows of 3 per row
            // keep the first 6 entries.
            visibleItems = allItems.subList(0, maxAll);
        }

        rows = visibleItems.size();
        int rowsLocal;
        List rearrangedItems = visibleItems;
        // With one row or fewer no reordering is needed, so the trimmed list passes through
        // unchanged.
        if (rows > itemsPerRow) {
            // Reorder the row-major items into column-major order, padding with dummy elements
            rowsLocal = (rows + itemsPerRow - 1) / itemsPerRow;
            ArrayList<GlobalFilterItem> originalItems = new ArrayList<GlobalFilterItem>(itemsPerRow * rowsLocal);
            for (int i=0; i < itemsPerRow * rowsLocal; ++i) {
                originalItems.add(GlobalFilterItem.DUMMY_FILTER_ELEMENT);
            }

            // The entry at row i, column c moves to index c*rows+i, and maxAll is reused as the
            // column counter. For 7 items at 3 per row the result is items
            // 0,3,6,1,4,dummy,2,5,dummy, and unfilled slots stay DUMMY_FILTER_ELEMENT.
            for(maxAll = 0; maxAll < itemsPerRow; ++maxAll) {
                for(int i = 0; i < rowsLocal; ++i) {
                    int originalIndex = i * itemsPerRow + maxAll;
                    int rearrangedIndex = maxAll;
                    rearrangedIndex = rearrangedIndex * rowsLocal + i;
                    if (originalIndex < rows) {
                        originalItems.set(rearrangedIndex, (GlobalFilterItem)visibleItems.get(originalIndex));
                    }
                }
            }
            rearrangedItems = originalItems;
        }

        RecyclerView recyclerView = localBinding.itemList;
        recyclerView.getContext();
        // Orientation 0 is horizontal, so the span count maxRowsLocal sets the number of rows.
        // Items then fill each column top to bottom, the order the reordered list is built for.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), maxRowsLocal, 0, false));
        recyclerView.setHasFixedSize(true);

        Resources context = this.getContext().getResources();
        // rows now holds the column count. It is at least 1, so the division below cannot fail
        // even for an empty list.
        rows = Math.max(1, Math.min(rearrangedItems.size(), itemsPerRow));
        rowsLocal = context.getDimensionPixelSize(2131166224);
        maxRows = context.getDimensionPixelSize(2131166223);
        // Item width is the inner width minus a reserved dimension, divided among the columns, but
        // never below a minimum dimension. For example, width 1000, no padding, reserve 40 and 3
        // columns give 320. rowsLocal and maxRows are reused to hold the two dimensions.
        maxRows = Math.max((recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight() - maxRows) / rows, rowsLocal);
        PickerAdapter pickerAdapter = new PickerAdapter(rearrangedItems, style, maxRows, host, this);
        recyclerView.setAdapter(pickerAdapter);
    }

}
