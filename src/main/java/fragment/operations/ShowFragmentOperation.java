/*
 * Final FragmentOperation subclass whose constructor just passes fragment and tag upward.
 */
package fragment.operations;

import androidx.fragment.app.F_2;

public final class ShowFragmentOperation extends FragmentOperation {
    public ShowFragmentOperation(F_2 fragment, String tag) {
        super(fragment, tag);
    }
}
