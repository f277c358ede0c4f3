/*
 * DOUBLE_LINE_SAMPLE is LINE_SAMPLE placed on two lines joined by a newline.
 */
package text.metrics;

import kotlin.text.StringsKt;

public abstract class TextMeasureSamples {
    public static final String LINE_SAMPLE = StringsKt.J(10, "H");
    public static final String DOUBLE_LINE_SAMPLE = LINE_SAMPLE + "\n" + LINE_SAMPLE;
}
