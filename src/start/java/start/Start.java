package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import stubs.server.StubServer;

import java.io.File;

/**
 * The app's start on this machine: starts the server stand-in on 127.0.0.1 (system property
 * stub.server.port, which the sign-in stand-in's server URL follows), then runs the app under Robolectric, its host here, as a device
 * launches it (see {@link Launch}). Arguments: an optional initial destination id, handed to the
 * launcher activity as the intent extra "initial-destination".
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && !args[0].isEmpty()) {
            System.setProperty("start.initial-destination", args[0]);
        }
        StubServer server = new StubServer(new File(System.getProperty("stub.server.data", "stubs/data")))
                .start(Integer.getInteger("stub.server.port", 8090));
        System.setProperty("stub.server.port", String.valueOf(server.port()));
        Result result = new JUnitCore().run(Request.method(Launch.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
