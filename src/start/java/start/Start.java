package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import stubs.server.StubServer;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Comparator;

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
        // Robolectric's native graphics copies the system fonts from the first "fonts/" on the class path, which would
        // be the app's own package fonts (target/classes): the start runs from a class path with its font jar first.
        String[] path = System.getProperty("java.class.path").split(File.pathSeparator);
        Arrays.sort(path, Comparator.comparing(entry -> !entry.contains("nativeruntime-dist")));
        URL[] urls = new URL[path.length];
        for (int i = 0; i < path.length; i++) {
            urls[i] = new File(path[i]).toURI().toURL();
        }
        ClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        loader.loadClass(Start.class.getName()).getMethod("run", String[].class).invoke(null, (Object) args);
    }

    public static void run(String[] args) throws Exception {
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
