/*
 * Builds a table from each DateSelectionType ordinal to a case number: PRESET 1, ABSOLUTE 2,
 * RELATIVE 3.
 */
package app.datefilter;

// Maps DateSelectionType ordinals to switch case indices.
public abstract class DateFilterTypeMap {
    public static final int[] $SwitchMap$app$datefilter$DateSelectionType;

    static {
        // Slots for any other constant stay 0, and a NoSuchFieldError for a missing constant is
        // ignored, leaving that slot at 0.
        int[] ordinals = new int[DateSelectionType.values().length];
        try {
            ordinals[DateSelectionType.PRESET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DateSelectionType.ABSOLUTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DateSelectionType.RELATIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$datefilter$DateSelectionType = ordinals;
    }
}
