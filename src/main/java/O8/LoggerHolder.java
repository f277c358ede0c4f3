package O8;

import java.util.logging.Logger;

import logs.LogFactory;

/**
 * The logger of the app's start-up steps.
 */
public final class LoggerHolder {

    public static final Logger logger = LogFactory.getLogger(LoggerHolder.class);

    private LoggerHolder() {
    }
}
