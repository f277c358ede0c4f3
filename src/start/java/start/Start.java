package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The app's start on this machine: runs the app under Robolectric, its host here, as a device
 * launches it (see {@link Launch}). Arguments: an optional initial destination id, handed to the
 * launcher activity as the intent extra "initial-destination".
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) {
        if (args.length > 0 && !args[0].isEmpty()) {
            System.setProperty("start.initial-destination", args[0]);
        }
        Result result = new JUnitCore().run(Request.method(Launch.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
