package app.widget;

/**
 * A chart view that handles its own taps (ChartTapListener kind 0 hands them on).
 */
public interface CustomCallback {
    void onDoubleTap();

    void onSingleTap();
}
