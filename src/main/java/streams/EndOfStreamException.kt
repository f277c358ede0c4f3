package streams

import java.io.IOException

/** A stream ended before the bytes a reader needed. */
class EndOfStreamException : IOException("Unexpectedly reached end of a file")
