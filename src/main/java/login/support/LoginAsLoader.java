/*
 * Reads a loginAs.properties file from the application's assets into a local Properties object,
 * and logs a severe message if opening or loading fails.
 */
package login.support;

import logs.LogFactory;

import com.salesforce.wave.WaveApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LoginAsLoader {
    public static final Logger LOG = LogFactory.getLogger(LoginAsLoader.class);

    public static void loadLoginAsProperties() {
        Properties properties = new Properties();
        InputStream inputStream = null;
        // Any exception, including a missing asset or a null application instance, lands in the
        // single catch and is logged, never rethrown.
        try {
            inputStream = WaveApplication.getInstance().getAssets().open("loginAs.properties");
            properties.load(inputStream);
            properties.getProperty("authToken");
            properties.getProperty("instanceUrl");
            properties.getProperty("userId");
        } catch (Exception unused) {
            LOG.logp(Level.SEVERE, "a", "readLoginAsInfo", "Couldn't read properties file with loginAs info");
        } finally {
            // The stream stays null if opening failed, so the close is skipped; a failing close is
            // logged on its own.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused) {
                    LOG.logp(Level.SEVERE, "a", "readLoginAsInfo", "Couldn't close properties file with loginAs info");
                }
            }
        }
    }
}
