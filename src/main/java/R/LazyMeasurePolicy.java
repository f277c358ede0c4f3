/*
 * Implements Z_2 by forwarding each of its four int calls to the Z_2 held in delegate, which
 * T.d_2.w builds once from the constructor's source. Every call reads delegate.getValue() afresh,
 * and the cast throws ClassCastException if that value is not a Z_2.
 */
package R;

import E.Z_2;

import T.i0_2;

public final class LazyMeasurePolicy implements Z_2 {
    public final i0_2 delegate;

    public LazyMeasurePolicy(E.a_2 source) {
        this.delegate = T.d_2.w(source);
    }

    public final int a(X0.b_2 density) {
        return ((Z_2) this.delegate.getValue()).a(density);
    }

    public final int b(X0.b_2 density) {
        return ((Z_2) this.delegate.getValue()).b(density);
    }

    public final int c(X0.b_2 density, X0.j layoutDirection) {
        return ((Z_2) this.delegate.getValue()).c(density, layoutDirection);
    }

    public final int d(X0.b_2 density, X0.j layoutDirection) {
        return ((Z_2) this.delegate.getValue()).d(density, layoutDirection);
    }
}
