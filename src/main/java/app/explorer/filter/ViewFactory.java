/*
 * Creates one of five filter panels on demand, chosen by kind. Each panel is bound to the same
 * flipper and FilterPanel host. The date selector also takes the host's fragment manager, since it
 * works with child fragments.
 */
package app.explorer.filter;

import android.widget.ViewFlipper;

import kotlin.jvm.functions.Function0;

public final class ViewFactory implements Function0 {
    public final int kind;
    public final ViewFlipper flipper;

    public final FilterPanel host;

    public ViewFactory(ViewFlipper viewFlipper, FilterPanel filterPanel, int i) {
        this.kind = i;
        this.flipper = viewFlipper;
        this.host = filterPanel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new RecyclerSetup(this.flipper, this.host);
            case 1:
                return new FilterSelectorView(this.flipper, this.host);
            case 2:
                return new FilterPickerView(this.flipper, this.host);
            case 3:
                return new MeasureFilterView(this.flipper, this.host);
            // Any kind above 3 yields a DateFilterSelector, which is the only panel given the
            // host's fragmentManager.
            default:
                FilterPanel filterPanel = this.host;
                return new DateFilterSelector(this.flipper, filterPanel, filterPanel.fragmentManager);
        }
    }
}
