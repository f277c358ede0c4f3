/*
 * Final BaseFragmentOperation subclass that only forwards fragment and tag to its parent.
 */
package fragment.operations;

import androidx.fragment.app.F_2;

public final class SetPrimaryFragmentOperation extends BaseFragmentOperation {
    public SetPrimaryFragmentOperation(F_2 fragment, String tag) {
        super(fragment, tag);
    }
}
