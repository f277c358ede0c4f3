/*
 * Holder for header rows, created by the adapter for view type 1; the adapter writes each
 * HeaderRow's title into its text binding.
 */
package globalfilter.ui;

import app.ui.binding.TextOnlyBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_STATE;
    public final TextOnlyBinding binding;

    static {
        DEFAULT_STATE = 0;
    }

    public SectionViewHolder(TextOnlyBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
