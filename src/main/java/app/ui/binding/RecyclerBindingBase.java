/*
 * Abstract base holding a divider, a list container and a RecyclerView as public final references.
 * It declares zero local fields through LOCAL_FIELD_COUNT and the 0 passed up.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends i_2 {

    public static final int LOCAL_FIELD_COUNT;

    public final View divider;

    public final LinearLayout listContainer;

    public final RecyclerView recyclerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public RecyclerBindingBase(final DataBindingComponent _bindingComponent, final View _root, final View divider, final LinearLayout listContainer, final RecyclerView recyclerView) {
        // Zero is passed as the third superclass argument, matching LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.divider = divider;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
    }
}
