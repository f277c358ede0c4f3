/*
 * RecyclerView view holder for an action row that keeps its binding and sends taps on the effect
 * image to the adapter.
 */
package explorer.ui;

import app.ui.binding.EffectImageBindingBase;

import androidx.recyclerview.widget.RecyclerView;

public final class ExplorerActionHolder extends RecyclerView.ViewHolder {
    public final EffectImageBindingBase binding;
    public static final int ZERO_INDEX = 0;

    public ExplorerActionHolder(ChartBuilderAdapter adapter, EffectImageBindingBase effectImageBindingBase) {
        super(effectImageBindingBase.getRoot());
        this.binding = effectImageBindingBase;
        // One listener is built per holder, holding this holder, the adapter and index 0.
        effectImageBindingBase.effectImage.setOnClickListener(new ClickDispatcher(ZERO_INDEX, this, adapter));
    }
}
