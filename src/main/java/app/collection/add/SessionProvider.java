/*
 * Builds one of three derived values from a CollectionAddViewModel when invoked as a Kotlin
 * Function0, and the kind given at construction picks the branch. Kind 0 combines the view model's
 * search query with a QueryTransform and a DashboardFragmentHost. Kind 1 starts from the loading
 * field. Any other kind starts from the selected ids.
 */
package app.collection.add;

import V8.G0_2;
import V8.r;
import V8.s0_2;

import Z1.O_2;

import androidx.lifecycle.z0_2;

import kotlin.jvm.functions.Function0;

public final class SessionProvider implements Function0 {
    
    
    /**
     * Branch selector: every value other than 0 and 1, such as 2, takes the default branch.
     */
    public final int kind;
    public final CollectionAddViewModel viewModel;
    
    public SessionProvider(CollectionAddViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke() {
        // Nothing is cached, so each call builds a new chain of objects.
        switch (this.kind) {
            case 0: {
                CollectionAddViewModel viewModel = this.viewModel;
                G0_2 searchQuery = viewModel.getSearchQuery();
                QueryTransform transform = new QueryTransform(viewModel, null);
                K7.k_2 transformed = new K7.k_2(searchQuery, transform);
                DashboardFragmentHost host = new DashboardFragmentHost(viewModel, 1);
                r combined = new r(host, transformed, null);
                R2.h_2 mapped = new R2.h_2(combined, 5);
                return O_2.c(s0_2.r(s0_2.k(new R2.h_2(mapped, 7)), new JsContext(null, viewModel, 1)),
                        androidx.lifecycle.s0_2.l(viewModel));
            }
            case 1: {
                CollectionAddViewModel viewModel2 = this.viewModel;
                return s0_2.r(androidx.lifecycle.s0_2.a(viewModel2.loading), new JsContext(null, viewModel2, 0));
            }
            default:
                return z0_2.b(androidx.lifecycle.s0_2.b(this.viewModel.getSelectedIds(), null, 3),
                        new com.salesforce.easdk.impl.bridge.runtime.runtime2.date.FunctionDispatcher(13));
        }
    }
    
}
