/*
 * Final BaseFragmentOperation subclass that only forwards fragment and tag upward.
 */
package fragment.operations;

import androidx.fragment.app.F_2;

public final class AttachFragmentOperation extends BaseFragmentOperation {
    public AttachFragmentOperation(F_2 fragment, String tag) {
        super(fragment, tag);
    }
}
