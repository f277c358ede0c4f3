package k5;

import com.google.android.material.slider.LabelFormatter;

/** A slider's label formatter, as Material serves it, under the name the app's formatters give it. */
public interface x_2 extends LabelFormatter {
    /** The label shown for value. */
    String b(float value);

    @Override
    default String getFormattedValue(float value) {
        return b(value);
    }
}
