/*
 * Abstract base for a row with three text views and an icon, declaring zero local fields. The
 * views are stored at construction, and a static inflate has DataBindingUtil build this binding
 * type from a fixed layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.salesforce.easdk.R;
import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TextRowBindingBase extends i_2 {

    public static final int LOCAL_FIELD_COUNT;

    public final TextView titleText;

    public final TextView detailText;

    public final TextView valueText;

    public final ImageView iconImage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public TextRowBindingBase(final DataBindingComponent _bindingComponent, final View _root, final TextView titleText, final TextView detailText, final TextView valueText, final ImageView iconImage) {
        // Zero is passed as the third superclass argument, the same as LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.iconImage = iconImage;
    }

    /** Inflates a report filter row (tcrm_list_item_report_filter) into parent. */
    public static TextRowBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result is checked against TextRowBindingBase at this return, so a layout
        // bound to another type throws ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.tcrm_list_item_report_filter, parent, attachToParent);
    }
}
