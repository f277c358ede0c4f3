package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a form row. Three TextView arguments share a type, so their order decides
 * title, subtitle and detail.
 */
public abstract class FormBindingBase extends I1.i_2 {
    public final ImageView iconView;
    public final CheckBox checkBox;
    public final TextView titleView;
    public final View divider;
    public final TextView subtitleView;
    public final TextView detailView;
    public final EditText inputField;

    public FormBindingBase(I1.c_2 dataBindingComponent, View view, ImageView imageView, CheckBox checkBox, TextView textView, View view2, TextView textView2, TextView textView3, EditText editText) {
        super(0, view, dataBindingComponent);
        this.iconView = imageView;
        this.checkBox = checkBox;
        this.titleView = textView;
        this.divider = view2;
        this.subtitleView = textView2;
        this.detailView = textView3;
        this.inputField = editText;
    }
}
