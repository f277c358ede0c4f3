/*
 * Each supplier is bound to one QueryListener and one fixed kind, so invoke takes the same branch
 * every time for a given instance.
 */
package widget.state;

import V8.c0;
import V8.h0_2;

import Z1.O_2;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.z0_2;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.FunctionDispatcher;

import kotlin.jvm.functions.Function0;

// Builds one of the view model's lazily created values, chosen by kind.
public final class LazyFlowSupplier implements Function0 {
    public final int kind;
    public final QueryListener viewModel;

    public LazyFlowSupplier(QueryListener viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                QueryListener viewModel = this.viewModel;
                // Kind 0 starts from the repository's collections flow, requested with the
                // argument 6, and passes the view model along with it.
                V8.h_2 collectionsFlow = viewModel.repository.getCollectionsFlow(6);
                return O_2.c(new c0(collectionsFlow, 1), s0_2.l(viewModel));
            }
            // Kind 1 builds its value from the view model's queryFlow alone.
            case 1:
                return z0_2.b(s0_2.b(this.viewModel.queryFlow, null, 3), new FunctionDispatcher(17));
            // Every kind other than 0 and 1 lands here. It reads the current value of
            // lazyCollectionsFlow and pairs it with queryFlow under a combiner.
            default: {
                QueryListener viewModel = this.viewModel;
                V8.h_2 value = (V8.h_2) viewModel.lazyCollectionsFlow.getValue();
                g7.k_2 combiner = new g7.k_2(3, null, 2);
                return new h0_2(value, viewModel.queryFlow, combiner);
            }
        }
    }
}
