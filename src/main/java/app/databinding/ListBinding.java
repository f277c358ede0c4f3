package app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import I1.c_2;
import I1.i_2;

/**
 * A list view with an empty-state text view, passed to the constructor in that order. LAYOUT_ID is
 * always 0.
 */
public abstract class ListBinding extends i_2 {
    public static final int LAYOUT_ID;
    public final TextView emptyView;
    public final ListView listView;

    static {
        LAYOUT_ID = 0;
    }

    public ListBinding(c_2 dataBindingComponent, View view, ListView listView2, TextView textView) {
        super((int) 0, view, dataBindingComponent);
        this.listView = listView2;
        this.emptyView = textView;
    }
}
