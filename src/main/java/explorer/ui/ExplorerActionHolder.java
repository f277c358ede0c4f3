package explorer.ui;

import app.ui.binding.EffectImageBindingBase;

import recycler.RecyclerViewHolder;

public final class ExplorerActionHolder extends RecyclerViewHolder {
    public final EffectImageBindingBase binding;
    public static final int ZERO_INDEX = 0;

    /**
     * Only the image gets a click listener, tagged with index 0.
     */
    public ExplorerActionHolder(ChartBuilderAdapter adapter, EffectImageBindingBase effectImageBindingBase) {
        super(effectImageBindingBase.root);
        this.binding = effectImageBindingBase;
        effectImageBindingBase.effectImage.setOnClickListener(new ClickDispatcher(ZERO_INDEX, this, adapter));
    }
}
