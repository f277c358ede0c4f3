package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import I1.c_2;

public final class ListBindingImpl extends ListBinding {
    /**
     * Maps two view ids to slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * 0 means clean. L sets it to 1 under the lock and then calls R, and G resets it to 0.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362582, 1);
        sparseIntArray.put(2131362794, 2);
    }

    @Override
    public final void G() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
            this.dirtyFlags = 1;
        }
        R();
    }

    @Override
    public final boolean P(int i, Object obj) {
        return false;
    }

    public ListBindingImpl(c_2 dataBindingComponent, View view, ListView listView, TextView textView) {
        super(dataBindingComponent, view, listView, textView);
    }
}
