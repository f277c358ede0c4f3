package logs;

import java.util.logging.Logger;

/**
 * The app's loggers: one java.util.logging logger for each class, named after it.
 */
public final class LogFactory {

    private LogFactory() {
    }

    public static Logger getLogger(Class<?> type) {
        return Logger.getLogger(type.getName());
    }
}
