/*
 * Formats one log entry when run and appends it as UTF-8 bytes to the writer's bounded buffer.
 * Before appending, it drops the oldest entries until the count is below capacity. All inputs are
 * captured at construction, and nothing happens when the logger has no writer.
 */
package app.log;

import app.lambdas.StringBuilderUtils;

import app.events.FileLogger;

import app.storage.LogBuffer;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.u_2;

import java.nio.charset.StandardCharsets;

public final class LogWriteTask implements Runnable {
    public final PopupDismissListener logger;
    public final Throwable throwable;
    public final String time;
    public final LogLevel level;
    public final String tag;
    public final String message;

    public LogWriteTask(PopupDismissListener logger, Throwable throwable, String time, LogLevel level, String tag, String message) {
        this.logger = logger;
        this.throwable = throwable;
        this.time = time;
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public final void run() {
        // Without a writer the entry is dropped without any message.
        if (logger.writer != null) {
            String logLine;
            // With a throwable the line ends with the stack trace text from
            // Log.getStackTraceString; without one it ends after the message.
            if (throwable != null) {
                String time = this.time;
                LogLevel level = this.level;
                String tag = this.tag;
                String message = this.message;
                String stackTraceString = Log.getStackTraceString(throwable);
                StringBuilder builder = new StringBuilder("TIME: ");
                builder.append(time);
                builder.append(", LEVEL: ");
                builder.append(level);
                builder.append(", TAG: ");
                u_2.B(builder, tag, ", MESSAGE: ", message, ", EXCEPTION: ");
                logLine = builder.append(stackTraceString).toString();
            } else {
                String time = this.time;
                LogLevel level = this.level;
                String tag = this.tag;
                String message = this.message;
                logLine = StringBuilderUtils.appendThreeStrings(new StringBuilder("TIME: ").append(time).append(", LEVEL: ").append(level).append(", TAG: "), tag, ", MESSAGE: ", message);
            }
            FileLogger writer = logger.writer;
            // An empty line is never written.
            if (!TextUtils.isEmpty(logLine)) {
                try {
                    int capacity;
                    // Drop the oldest entries until there is room for the new line
                    while (true) {
                        LogBuffer buffer = (LogBuffer) writer.buffer;
                        int count;
                        synchronized (buffer) {
                            count = buffer.count;
                        }
                        capacity = writer.capacity;
                        if (count < capacity) {
                            break;
                        }
                        ((LogBuffer) writer.buffer).removeOldest();
                    }

                    // The append is skipped when capacity is zero or negative.
                    if (capacity > 0) {
                        ((LogBuffer) writer.buffer).append(logLine.getBytes(StandardCharsets.UTF_8));
                    }
                } catch (Exception e) {
                    // Any exception is logged under the tag FileLogger and swallowed, so a failed
                    // write never propagates out of run.
                    Log.e("FileLogger", "Failed to write log line", e);
                }
            }
        }
    }
}
