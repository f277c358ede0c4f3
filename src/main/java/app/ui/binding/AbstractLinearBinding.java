/*
 * Abstract holder for a container with three sections, each paired with an auto-complete input,
 * plus a divider. The constructor stores each view once, and LinearBinding supplies the dirty-flag
 * handling on top of these fields.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.salesforce.easdk.impl.ui.common.InterceptableLinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLinearBinding extends i_2 {

    public final View divider;
    public final LinearLayout section1;
    public final LinearLayout section2;
    public final LinearLayout section3;
    public final InterceptableLinearLayout container;
    public final AppCompatAutoCompleteTextView input1;
    public final AppCompatAutoCompleteTextView input2;
    public final AppCompatAutoCompleteTextView input3;

    /**
     * Parameters follow the order container, first section, first input, divider, second input,
     * second and third sections, third input, and each lands in the field of the same role.
     */
    public AbstractLinearBinding(DataBindingComponent _bindingComponent, View _root, InterceptableLinearLayout paramContainer, LinearLayout paramSection1, AppCompatAutoCompleteTextView paramInput1,
            View paramDivider, AppCompatAutoCompleteTextView paramInput2, LinearLayout paramSection2, LinearLayout paramSection3, AppCompatAutoCompleteTextView paramInput3) {
        super(_bindingComponent, _root, 0);
        this.container = paramContainer;
        this.section1 = paramSection1;
        this.input1 = paramInput1;
        this.divider = paramDivider;
        this.input2 = paramInput2;
        this.section2 = paramSection2;
        this.section3 = paramSection3;
        this.input3 = paramInput3;
    }
}
