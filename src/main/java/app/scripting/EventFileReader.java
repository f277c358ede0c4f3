package app.scripting;

import com.bugsnag.android.Event;
import com.bugsnag.android.Logger;
import com.bugsnag.android.MarshalledEventSource;

import java.io.File;

/**
 * Reads a stored error event with Bugsnag's own reader. Bugsnag declares that reader internal to
 * its Kotlin module, so Kotlin code can't name it; Java can.
 */
final class EventFileReader {

    private EventFileReader() {
    }

    static Event read(File eventFile, String apiKey, Logger logger) {
        return new MarshalledEventSource(eventFile, apiKey, logger).invoke();
    }
}
