package ui.transition.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Helper Interpolator class implementing all the mathematical logic to reverse a linear animation.
 */
public final class ReverseInterpolator implements Interpolator {

    public final LinearInterpolator linear = new LinearInterpolator();

    public ReverseInterpolator() {
    }

    @Override
    public final float getInterpolation(float input) {
        // Maps input 0.25 to 0.75, so the end fraction 1 lands on the start values.
        return 1.0F - this.linear.getInterpolation(input);
    }

}
