/*
 * Holds a selectable row: a checkbox, an icon, a title and a subtitle, all stored from the
 * constructor. It also keeps the mutable item field that SelectableItemBinding.executeBindings
 * reads. The constructor passes 0 up to i_2.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.collection.add.SelectableAsset;

public abstract class SelectableItemBindingBase extends i_2 {
    public static final int DEFAULT_VALUE;
    /**
     * Set from outside, and not final. An assignment on its own raises no dirty bit, so a call to
     * invalidateAll must follow.
     */
    public SelectableAsset item;
    public final CheckBox checkBox;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public SelectableItemBindingBase(DataBindingComponent dataBindingComponent, View view, CheckBox checkBox, ImageView imageView, TextView textView, TextView textView2) {
        super(dataBindingComponent, view, 0);
        this.checkBox = checkBox;
        this.iconView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
