package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.easdk.impl.ui.widgets.table.view.cell.HeaderTextTableCellView;
import com.salesforce.easdk.impl.ui.widgets.table.view.cell.TextTableCellView;

/**
 * Holds seven table views and binds no data. null is passed as the id map, so every slot is
 * handled below.
 */
public final class TableBinding extends I1.i_2 {
    public static final int DEFAULT_VALUE;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final HeaderTextTableCellView headerCell;
    public final RecyclerView thirdList;
    public final TextTableCellView textCell;
    public final RecyclerView fourthList;
    public final RecyclerView fifthList;
    public long mDirtyFlags;

    static {
        DEFAULT_VALUE = 0;
    }

    public TableBinding(View[] view) {
        // view[0] becomes the root, so the array must not be empty.
        this(view, I1.i_2.O(view, 7, null, null));
    }

    // Takes the views already mapped from the layout.
    private TableBinding(View[] view, Object[] bindings) {
        // Field names do not follow slot order: headerCell is slot 0, textCell 1, thirdList 2,
        // firstList 3, fourthList 4, secondList 5, and fifthList 6.
        super(0, view[0], null);
        // L() below overwrites this value with 1.
        this.mDirtyFlags = -1;
        this.firstList = (RecyclerView) bindings[3];
        this.firstList.setTag(null);
        this.secondList = (RecyclerView) bindings[5];
        this.secondList.setTag(null);
        this.headerCell = (HeaderTextTableCellView) bindings[0];
        this.headerCell.setTag(null);
        this.thirdList = (RecyclerView) bindings[2];
        this.thirdList.setTag(null);
        this.textCell = (TextTableCellView) bindings[1];
        this.textCell.setTag(null);
        this.fourthList = (RecyclerView) bindings[4];
        this.fourthList.setTag(null);
        this.fifthList = (RecyclerView) bindings[6];
        this.fifthList.setTag(null);
        T(view);
        L();
    }

    @Override
    public final void G() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        R();
    }

    @Override
    public final boolean P(int i, Object obj) {
        return false;
    }
}
