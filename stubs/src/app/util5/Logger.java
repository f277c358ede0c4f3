package app.util5;

import android.util.Log;

/**
 * Stand-in for the maker's SDK logger (here app.util5.Logger): writes to android.util.Log.
 */
public final class Logger {
    private Logger() {
    }

    public static void logFailure(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
