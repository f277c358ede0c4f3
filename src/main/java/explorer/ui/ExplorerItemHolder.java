/*
 * RecyclerView view holder for a linear row whose left icon and whole row each get their own click
 * listener, tied to this holder and the adapter.
 */
package explorer.ui;

import app.ui.binding.LinearRowBindingBase;

import androidx.recyclerview.widget.RecyclerView;

public final class ExplorerItemHolder extends RecyclerView.ViewHolder {
    public static final int ZERO_INDEX = 0;
    public final LinearRowBindingBase binding;

    public ExplorerItemHolder(ChartBuilderAdapter adapter, LinearRowBindingBase linearRowBindingBase) {
        super(linearRowBindingBase.getRoot());
        this.binding = linearRowBindingBase;
        linearRowBindingBase.leftIcon.setOnClickListener(new ColumnHeaderClickListener(this, adapter, ZERO_INDEX));
        // Index 1 here and 0 on the icon give the two tap targets separate listener instances.
        linearRowBindingBase.getRoot().setOnClickListener(new ColumnHeaderClickListener(this, adapter, 1));
    }
}
