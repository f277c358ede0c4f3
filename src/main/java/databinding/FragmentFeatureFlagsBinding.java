package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * The views of fragment_feature_flags: the button that reloads the flags and the list that shows
 * them.
 */
public abstract class FragmentFeatureFlagsBinding extends ViewDataBinding {
    public final RecyclerView flags;
    public final MaterialButton refresh;

    protected FragmentFeatureFlagsBinding(Object bindingComponent, View root, MaterialButton refresh, RecyclerView flags) {
        super(bindingComponent, root, 0);
        this.refresh = refresh;
        this.flags = flags;
    }
}
