package app.events;

import app.storage.LogBuffer;

/** Stands in for the maker's SDK file logger: a buffer of at most capacity lines (LogWriteTask fills it). */
public final class FileLogger {
    public final Object buffer = new LogBuffer();
    public int capacity;

    public FileLogger(int capacity) {
        this.capacity = capacity;
    }
}
