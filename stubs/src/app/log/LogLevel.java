package app.log;

/** Stands in for the maker's SDK logger's level (SalesforceLogger's LogLevel), from OFF to VERBOSE. */
public enum LogLevel {
    OFF, ERROR, WARN, INFO, DEBUG, VERBOSE
}
