/*
 * Inflates the feature_flag_item layout and finds its name, description and toggle views once, in
 * the constructor, so holders then read plain fields. inflate never attaches while inflating; it
 * adds the root to parent afterwards when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.salesforce.easdk.R;

/** The views of one feature flag row (feature_flag_item): its name, description and toggle. */
public final class FeatureFlagItemBinding implements ViewBinding {
    private final View rootView;
    public final TextView name;
    public final TextView description;
    public final CompoundButton toggle;

    private FeatureFlagItemBinding(View rootView) {
        this.rootView = rootView;
        this.name = rootView.findViewById(R.id.name);
        this.description = rootView.findViewById(R.id.description);
        this.toggle = rootView.findViewById(R.id.toggle);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FeatureFlagItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must not be null, since addView is then called on it.
        View root = inflater.inflate(R.layout.feature_flag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FeatureFlagItemBinding(root);
    }
}
