/*
 * Final FragmentOperation subclass that only passes fragment and tag upward.
 */
package fragment.operations;

import androidx.fragment.app.F_2;

public final class HideFragmentOperation extends FragmentOperation {
    public HideFragmentOperation(F_2 fragment, String tag) {
        super(fragment, tag);
    }
}
