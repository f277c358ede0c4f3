/*
 * Creates a FlipperController for the given flipper when invoked. Every kind gives the same
 * result.
 */
package app.explorer.filter;

import android.widget.ViewFlipper;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory implements Function0 {
    public final int kind;
    public final ViewFlipper flipper;

    public ViewModelFactory(ViewFlipper viewFlipper, int i) {
        this.kind = i;
        this.flipper = viewFlipper;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 and every other value share this branch, so the kind never changes the
            // outcome.
            case 0:
            default:
                return new FlipperController(this.flipper);
        }
    }
}
