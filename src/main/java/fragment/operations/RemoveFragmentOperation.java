/*
 * Final FragmentOperation subclass whose constructor only forwards fragment and tag upward.
 */
package fragment.operations;

import androidx.fragment.app.F_2;

public final class RemoveFragmentOperation extends FragmentOperation {
    public RemoveFragmentOperation(F_2 fragment, String tag) {
        super(fragment, tag);
    }
}
