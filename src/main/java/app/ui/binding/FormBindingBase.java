/*
 * Holds the views of a form row: an icon, a checkbox, title, subtitle and detail texts, a plain
 * divider view and an editable input field. The constructor passes the component, the root and 0
 * up to i_2, then stores each view in a public final field in the order of its parameters.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class FormBindingBase extends i_2 {
    public final ImageView iconView;
    public final CheckBox checkBox;
    public final TextView titleView;
    public final View divider;
    public final TextView subtitleView;
    public final TextView detailView;
    public final EditText inputField;

    public FormBindingBase(DataBindingComponent dataBindingComponent, View view, ImageView imageView, CheckBox checkBox, TextView textView, View view2, TextView textView2, TextView textView3, EditText editText) {
        super(dataBindingComponent, view, 0);
        this.iconView = imageView;
        this.checkBox = checkBox;
        this.titleView = textView;
        this.divider = view2;
        this.subtitleView = textView2;
        this.detailView = textView3;
        this.inputField = editText;
    }
}
