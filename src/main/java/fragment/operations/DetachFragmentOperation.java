/*
 * Final BaseFragmentOperation subclass that only passes fragment and tag to super.
 */
package fragment.operations;

import androidx.fragment.app.F_2;

public final class DetachFragmentOperation extends BaseFragmentOperation {
    public DetachFragmentOperation(F_2 fragment, String tag) {
        super(fragment, tag);
    }
}
