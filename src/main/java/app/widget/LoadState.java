package app.widget;

/**
 * State enum identifying the current display state of the widget.
 */
public enum LoadState
{
    /**
     * Currently loading
     */
    LOADING,
    /**
     * Loaded, but no data
     */
    NO_DATA,
    /**
     * Loaded, and data shown
     */
    DATA,
    /**
     * Error occurred while loading data
     */
    ERROR;
    
    /**
     * Takes no arguments; the constants carry no extra data.
     */
    private LoadState() {}
}
