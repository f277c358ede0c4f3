package app.log;

import app.events.FileLogger;

/** Stands in for the maker's SDK logger (SalesforceLogger): writer is its file logger, null when it keeps no file. */
public final class PopupDismissListener {
    public FileLogger writer;
}
