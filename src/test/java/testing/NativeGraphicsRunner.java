package testing;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Collections;
import org.junit.runner.Description;
import org.junit.runner.Runner;
import org.junit.runner.manipulation.Filter;
import org.junit.runner.manipulation.Filterable;
import org.junit.runner.manipulation.NoTestsRemainException;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's runner for tests that draw with native graphics. Its native runtime copies the system fonts from the
 * first "fonts/" that the class path holds, which would be the app's own package fonts (target/classes); as the start
 * command does, this runner's sandbox finds the runtime's own fonts first.
 */
public class NativeGraphicsRunner extends Runner implements Filterable {
    private final RobolectricTestRunner robolectric;

    public NativeGraphicsRunner(Class<?> testClass) throws Exception {
        robolectric = new RobolectricTestRunner(testClass);
    }

    @Override
    public Description getDescription() {
        return robolectric.getDescription();
    }

    @Override
    public void run(RunNotifier notifier) {
        Thread thread = Thread.currentThread();
        ClassLoader before = thread.getContextClassLoader();
        // The sandbox's class loader takes the current context loader as its parent.
        thread.setContextClassLoader(new ClassLoader(before) {
            @Override
            public URL getResource(String name) {
                if (name.startsWith("fonts/")) {
                    try {
                        for (URL url : Collections.list(getParent().getResources(name))) {
                            if (url.toString().contains("nativeruntime-dist")) {
                                return url;
                            }
                        }
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
                return super.getResource(name);
            }
        });
        try {
            robolectric.run(notifier);
        } finally {
            thread.setContextClassLoader(before);
        }
    }

    @Override
    public void filter(Filter filter) throws NoTestsRemainException {
        robolectric.filter(filter);
    }
}
