/*
 * Binds nothing to a table layout with several top-level views: a header cell, a text cell and
 * five RecyclerViews, all placed by mapBindings. Unlike most bindings here, it keeps its views
 * itself and extends ViewDataBinding directly with 0 observed fields. No data is bound, so the
 * dirty flag only records rebind requests.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.easdk.impl.ui.widgets.table.view.cell.HeaderTextTableCellView;
import com.salesforce.easdk.impl.ui.widgets.table.view.cell.TextTableCellView;

public final class TableBinding extends ViewDataBinding {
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
        // No id table is passed, so all seven slots must come from binding tags. A view without
        // its tag leaves a null slot, and the setTag call on that slot below then throws.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, null));
    }

    // Takes the views already mapped from the layout.
    private TableBinding(View[] view, Object[] bindings) {
        super(null, view[0], 0);
        // Overwritten by invalidateAll at the end of the constructor, which sets 1.
        this.mDirtyFlags = -1;
        // Slot numbers do not follow the field order. The lists sit in slots 3, 5, 2, 4 and 6, the
        // header cell in 0 and the text cell in 1.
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
        // Stores this binding on the root views so it can be found again from them.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
