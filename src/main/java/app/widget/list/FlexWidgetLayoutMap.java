/*
 * Provides stable case numbers 1 to 3 for the FlexWidgetType constants, so code can switch on them
 * without relying on raw ordinals.
 */
package app.widget.list;

// Maps FlexWidgetType ordinals to the case labels used when switching over the type.
public abstract class FlexWidgetLayoutMap {

    /**
     * Sized to the number of enum constants. Any slot not assigned below stays 0.
     */
    public static final int[] $SwitchMap$widgetlist$FlexWidgetType = new int[FlexWidgetType.values().length];

    static {
        // Each assignment is guarded against NoSuchFieldError, so a constant that is absent at run
        // time leaves its slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$widgetlist$FlexWidgetType[FlexWidgetType.FLEX_WIDGET_ONE_ROW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$widgetlist$FlexWidgetType[FlexWidgetType.FLEX_WIDGET_TWO_ROWS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$widgetlist$FlexWidgetType[FlexWidgetType.FLEX_WIDGET_THREE_PLUS_ROWS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
