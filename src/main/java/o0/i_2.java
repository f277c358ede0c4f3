package o0;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

/** A colour space's transfer function, as Compose serves it, under the name the app's handlers give it. */
public interface i_2 extends DoubleFunction {
    /** The function's value at value. */
    double c(double value);

    @Override
    default double invoke(double value) {
        return c(value);
    }
}
