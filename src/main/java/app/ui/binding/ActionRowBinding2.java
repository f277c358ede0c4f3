package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds no variables; G only clears the flags, so the label and content views keep whatever is set
 * on them from outside.
 */
public final class ActionRowBinding2 extends ActionRowBinding {
    public long dirtyFlags = -1L;

    public ActionRowBinding2(View[] views) {
        // Two slots: slot 0 becomes the label and slot 1 the content view.
        this(views, I1.i_2.O(views, 2, null, null));
    }

    private ActionRowBinding2(View[] views, Object[] bindings) {
        super(null, views[0], (View) bindings[1], (TextView) bindings[0]);
        this.contentView.setTag(null);
        this.labelView.setTag(null);
        T(views);
        L();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        R();
    }

    @Override
    public final boolean P(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void G() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
