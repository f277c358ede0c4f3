/*
 * Abstract binding exposing a ListView and a TextView named emptyView as public final fields
 * assigned once in the constructor; it passes 0 observed fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;
    public final TextView emptyView;
    public final ListView listView;

    static {
        LAYOUT_ID = 0;
    }

    public ListBinding(DataBindingComponent dataBindingComponent, View view, ListView listView2, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.listView = listView2;
        this.emptyView = textView;
    }
}
