/*
 * Final BaseFragmentOperation subclass that adds nothing beyond forwarding fragment and tag.
 */
package fragment.operations;

import androidx.fragment.app.F_2;

public final class OpenFragmentOperation extends BaseFragmentOperation {
    public OpenFragmentOperation(F_2 fragment, String tag) {
        super(fragment, tag);
    }
}
