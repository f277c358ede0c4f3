package errors

/** Data a feature needs is absent from the server's answer (for example no dashboards to choose from). */
class MissingDataException(message: String) : Exception(message)
