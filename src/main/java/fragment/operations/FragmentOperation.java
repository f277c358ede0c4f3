/*
 * Abstract layer over BaseFragmentOperation that just forwards fragment and tag.
 */
package fragment.operations;

import androidx.fragment.app.F_2;

public abstract class FragmentOperation extends BaseFragmentOperation {
    public FragmentOperation(F_2 fragment, String tag) {
        super(fragment, tag);
    }
}
