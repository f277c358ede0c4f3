/*
 * Holds the three views of one feature flag row for data binding. The constructor passes the root
 * to ViewDataBinding with zero observed fields and takes the views in toggle, name, description
 * order, not in field order.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** The views of feature_flag_list_item: a flag's name, its description and its toggle. */
public abstract class FeatureFlagListItemBinding extends ViewDataBinding {
    public final TextView description;
    public final TextView name;
    public final CheckBox toggle;

    protected FeatureFlagListItemBinding(Object bindingComponent, View root, CheckBox toggle, TextView name, TextView description) {
        super(bindingComponent, root, 0);
        this.toggle = toggle;
        this.name = name;
        this.description = description;
    }
}
