/*
 * A factory bound to a CollectionsFragment. Kind 0 builds an ErrorStateModel from two of the
 * fragment's string resources and a drawable id. Any other kind builds a CollectionsAdapter tied
 * to the fragment's lifecycle scope with an error handler. Each call creates a new object.
 */
package app.collection.menu;

import androidx.lifecycle.LifecycleOwnerKt;

import com.salesforce.easdk.impl.ui.collection.view.CollectionsFragment;

import app.collection.ui2.CollectionsAdapter;
import model.ErrorStateModel;

import kotlin.jvm.functions.Function0;

public final class CollectionsFragmentProvider implements Function0 {
    public final CollectionsFragment fragment;
    public final int kind;

    public CollectionsFragmentProvider(CollectionsFragment collectionsFragment, int kind) {
        this.kind = kind;
        this.fragment = collectionsFragment;
    }

    @Override
    public final Object invoke() {
        CollectionsFragment collectionsFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Fragment.getString needs the fragment attached to a context, so this branch
                // throws if invoked before attachment.
                return new ErrorStateModel(collectionsFragment.getString(2131952315), 2131231161, 8, collectionsFragment.getString(2131952311));
            default:
                return new CollectionsAdapter(LifecycleOwnerKt.getLifecycleScope(collectionsFragment), (kotlin.jvm.functions.Function1) new CollectionsErrorHandler(collectionsFragment, 1), collectionsFragment);
        }
    }
}
