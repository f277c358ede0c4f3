/*
 * Binds a card list layout whose only bound content is an included error card. Every bind,
 * invalidate and pending check is passed on to that nested binding, so the error card's own state
 * decides what is drawn. A change reported for local field 0 marks this binding dirty. The views
 * are resolved by the caller and handed to the constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

public final class ErrorCardListBinding extends CardListBinding {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;
    static {
        // Eight slots; the include named tcrm_include_error_card sits under the view in slot 1,
        // and its binding takes slot 2.
        includedLayouts = new IncludedLayouts(8);
        includedLayouts.setIncludes(1, new String[] {"tcrm_include_error_card"}, new int[] {2}, new int[] {2131558652});
        viewIds = new SparseIntArray();
        // Slots 3 to 7 are the views found by id rather than by tag.
        viewIds.put(2131362003, 3);
        viewIds.put(2131362001, 4);
        viewIds.put(2131362004, 5);
        viewIds.put(2131361988, 6);
        viewIds.put(2131362403, 7);
    }
    public long dirtyFlags;

    public ErrorCardListBinding(final DataBindingComponent dataBindingComponent, final View view, final CardView cardView, final LinearLayoutCompat linearLayoutCompat, final TextView textView, final SingleTextBinding2 singleTextBinding, final RecyclerView recyclerView) {
        super(dataBindingComponent, view, cardView, linearLayoutCompat, textView, singleTextBinding, recyclerView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the error card's pending bindings now, inside this pass, rather than leaving them
        // to its own scheduled rebind.
        executeBindingsOn(this.errorCard);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending bind in the nested card counts as pending here too.
        if (this.errorCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The error card is invalidated first, so its bindings also run in the pass this call
        // schedules.
        this.errorCard.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int fieldId, final Object value, int propertyId) {
        final SingleTextBinding2 changedCard = (SingleTextBinding2) value;
        // A change of the included error card marks this binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 joins whatever flags are set; returning true tells the library the change
                // matters and a rebind is due.
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
