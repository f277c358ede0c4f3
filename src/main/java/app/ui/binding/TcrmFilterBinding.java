package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

/**
 * Filter panel that owns two included bindings, globalFilter and dimension. Each pass over its own
 * flags is forwarded to both.
 */
public final class TcrmFilterBinding extends FlipperPanelBinding {

    public long dirtyFlags;
    /**
     * Sized for four slots, but only slots 0 and 1 are filled below.
     */
    public static final V2.s_2 INCLUDES = new V2.s_2(4);

    static {
        // Included layouts: slot, layout names, view indexes, layout ids
        INCLUDES.B(0, new String[]{"tcrm_bottom_global_filter_action_buttons"}, new int[]{2}, new int[]{2131558583});
        INCLUDES.B(1, new String[]{"tcrm_measure_content"}, new int[]{3}, new int[]{2131558682});
    }

    public TcrmFilterBinding(I1.c_2 bindingComponent, View v, LinearLayout linearLayout, ViewFlipper viewFlipper, IconTextBinding iconTextBinding, RangeSelectorBinding2 rangeSelectorBinding2) {
        super(bindingComponent, v, linearLayout, viewFlipper, iconTextBinding, rangeSelectorBinding2);
    }

    @Override
    public void G() {
        // Own flags are cleared before the included bindings run, so a mark made during their pass
        // is kept for the next one.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        this.globalFilter.H();
        this.dimension.H();
    }

    @Override
    public boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The lock is released before this point, so it is never held while calling into the
        // included bindings.
        if (this.globalFilter.J()) {
            return true;
        }
        if (this.dimension.J()) {
            return true;
        }
        return false;
    }

    @Override
    public void L() {
        synchronized (this) {
            // Replaces any pending bits with 4. For example, a later P(0, v) leaves 5.
            this.dirtyFlags = 4;
        }
        this.globalFilter.L();
        this.dimension.L();
        R();
    }

    @Override
    public boolean P(int variableId, Object variable) {
        RangeSelectorBinding2 rangeSelectorBinding2 = (RangeSelectorBinding2) variable;
        // Only id 0 is accepted; it sets bit 1 and returns true.
        switch (variableId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }
}
