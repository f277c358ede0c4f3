package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Binds one text view and takes no variables, because P() rejects every id.
 */
public final class SingleTextBinding3 extends I1.i_2 {
    public static final int INIT_FLAG = 0;
    public long dirtyFlags;
    public final TextView textView;

    public SingleTextBinding3(I1.c_2 bindingComponent, View v, TextView textView) {
        super(0, v, bindingComponent);
        this.textView = textView;
    }

    @Override
    public void G() {
        // Only the flags are cleared; nothing is written to textView.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void L() {
        // Sets bit 1, replacing any earlier bits, so J() reports true until G() runs.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        R();
    }

    @Override
    public boolean P(int variableId, Object variable) {
        return false;
    }
}
