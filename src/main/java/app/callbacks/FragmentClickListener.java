/*
 * Turns a click into a call on the fragment's view model, choosing which call by the index fixed
 * at construction.
 */
package app.callbacks;

import android.view.View;

import com.salesforce.easdk.impl.network.AssetsQueryScope;
import com.salesforce.easdk.impl.ui.home.view.AnalyticsHomeFragment;

/**
 * FragmentClickListener es un {@link View.OnClickListener} que atiende los clics de {@link AnalyticsHomeFragment}.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int index;
    public final AnalyticsHomeFragment fragment;

    public FragmentClickListener(AnalyticsHomeFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 selects the Browse query scope; every other index, negative ones included,
        // passes null to onItemSelected.
        switch (this.index) {
            case 0:
                this.fragment.getViewModel().onScopeSelected(AssetsQueryScope.Browse);
                return;
            default:
                this.fragment.getViewModel().onItemSelected(null);
                return;
        }
    }
}
