package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a recycler view, a frame layout and an anchor view; the references are final.
 */
public abstract class FrameRecyclerBinding extends I1.i_2 {
    public static final int INIT_FLAG = 0;
    public final View anchorView;
    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;

    public FrameRecyclerBinding(I1.c_2 bindingComponent, View v, View anchorView, FrameLayout frameLayout, RecyclerView recyclerView) {
        super(0, v, bindingComponent);
        this.anchorView = anchorView;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }
}
