/*
 * Abstract base for a row with an icon and two text views, declaring zero local fields. Besides
 * storing the three views at construction, it offers a static inflate that has DataBindingUtil
 * build this binding type from a fixed layout.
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

public abstract class TextBindingBase extends i_2 {

    public static final int LOCAL_FIELD_COUNT;

    public final TextView titleText;

    public final TextView detailText;

    public final ImageView iconImage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public TextBindingBase(final DataBindingComponent _bindingComponent, final View _root, final ImageView iconImage, final TextView titleText, final TextView detailText) {
        // Zero is passed as the third superclass argument, the same as LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.detailText = detailText;
        this.iconImage = iconImage;
    }

    /** Inflates a report summary row (tcrm_list_item_report_summary) into parent. */
    public static TextBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate is generic, so the result is checked against TextBindingBase
        // here; a layout whose binding is another type fails with ClassCastException at this
        // return.
        return DataBindingUtil.inflate(inflater, R.layout.tcrm_list_item_report_summary, parent, attachToParent);
    }
}
