/*
 * Lazily computes state-view positions for a BaseStateFragment. Selectors 0 to 3 return, as an
 * Integer, the index of the container, progress bar, message view or error view among the view
 * flipper's children. Any other selector builds an ApiErrorMessageMapper from the fragment's
 * context. Each invoke recomputes its value from the fragment's current views.
 */
package app.dashboard3;

import app.errors.ApiErrorMessageMapper;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class ChildIndexProvider implements Function0 {
    public final int $selector;
    public final BaseStateFragment fragment;

    public ChildIndexProvider(BaseStateFragment baseStateFragment, int i) {
        this.$selector = i;
        this.fragment = baseStateFragment;
    }

    @Override
    public final Object invoke() {
        BaseStateFragment baseStateFragment = this.fragment;
        // indexOfChild returns -1 when the view is not a direct child of the flipper, so flipping
        // to that index only works if those views sit inside it.
        switch (this.$selector) {
            case 0:
                KProperty[] kPropertyArr = BaseStateFragment.bindingProperties;
                return Integer.valueOf(baseStateFragment.getViewFlipper().indexOfChild(baseStateFragment.getContainer()));
            case 1:
                KProperty[] kPropertyArr2 = BaseStateFragment.bindingProperties;
                return Integer.valueOf(baseStateFragment.getViewFlipper().indexOfChild(baseStateFragment.getProgressBar()));
            case 2:
                KProperty[] kPropertyArr3 = BaseStateFragment.bindingProperties;
                return Integer.valueOf(baseStateFragment.getViewFlipper().indexOfChild(baseStateFragment.getMessageView()));
            case 3:
                KProperty[] kPropertyArr4 = BaseStateFragment.bindingProperties;
                return Integer.valueOf(baseStateFragment.getViewFlipper().indexOfChild(baseStateFragment.getErrorView()));
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // this branch only works while it is attached.
            default:
                KProperty[] kPropertyArr5 = BaseStateFragment.bindingProperties;
                return new ApiErrorMessageMapper(baseStateFragment.requireContext());
        }
    }
}
