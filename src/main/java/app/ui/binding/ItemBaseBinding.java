/*
 * Base binding for an item with an icon, a title and a subtitle, plus a static inflate that builds
 * the concrete ItemBinding for its layout. inflate maps four slots, constructs the binding, and
 * then runs the tag, root and invalidate steps that other bindings here run in their constructors.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import com.salesforce.easdk.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemBaseBinding extends i_2 {
    public static final int defaultValue = 0;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public ItemBaseBinding(DataBindingComponent component, View root, ImageView iconView, TextView titleView, TextView subtitleView) {
        super(component, root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    /**
     * Inflates tcrm_home_empty_error_state and binds its views as the easdk mapper does.
     */
    public static ItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated without attaching so that mapBindings runs on the bare view. The caller's flag
        // is honored by the addView that follows, which needs a non-null root.
        View view = inflater.inflate(R.layout.tcrm_home_empty_error_state, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        Object[] views = mapBindings(null, view, 4, null, ItemBinding.sViewsWithIds);
        ItemBinding binding = new ItemBinding(null, view, (ImageView) views[1], (TextView) views[3], (TextView) views[2]);
        binding.dirtyFlags = -1L;
        view.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }
}
