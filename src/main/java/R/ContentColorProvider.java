/*
 * Builds composition-local values from a color and a merged style, then hands them with the
 * content to d_2.b; otherwise it takes the composer's other path. Either way, a non-null scope
 * from composer.r() gets a ContentColorRestart holding the same four arguments.
 */
package R;

import M0.F_2;
import M0.q_2;
import M0.r;

import Q.t_2;
import Q.w0_2;

import T.d_2;
import T.o0_2;
import T.p0_2;
import T.p_2;
import T.y_2;

import b0.o_2;

public abstract class ContentColorProvider {
    public static final r defaultProvider = new r(new q_2());

    public static final void ProvideContentColor(long color, F_2 style, o_2 content, p_2 composer, int changed) {
        composer.S(-716124955);
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((((composer.e(color) ? 4 : 2) | changed | (composer.f(style) ? 32 : 16)) & 0x93) == 146 && composer.x()) {
            composer.L();
        } else {
            o0_2[] values = new o0_2[2];
            y_2 styleLocal = w0_2.a;
            F_2 mergedStyle = ((F_2) composer.k(styleLocal)).c(style);
            values[0] = t_2.a.a(new n0.q_2(color));
            values[1] = styleLocal.a(mergedStyle);
            d_2.b(values, content, composer, 56);
        }
        p0_2 scope = composer.r();
        if (scope != null) {
            scope.d = new ContentColorRestart(color, style, content, changed);
        }
    }
}
