package app.work.results

/** The outcome of a piece of work that must be run again later. */
class ResultRetry
