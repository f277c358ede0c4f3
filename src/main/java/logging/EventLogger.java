package logging;

import app.util5.AppLogger;

/**
 * The SDK's error log under the name the lock's key code calls it (UniqueIdentifierGenerator): the tag,
 * message and cause go to the app's log; the first argument (the component, null there) is not used.
 */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logError(Object component, String tag, String message, Throwable error) {
        AppLogger.logError(tag, message, error);
    }
}
