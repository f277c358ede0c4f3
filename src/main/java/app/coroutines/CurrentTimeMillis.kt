/*
 * Exposes the wall-clock time in milliseconds as a callable () -> Long object.
 */
package app.coroutines

object CurrentTimeMillis : () -> Long {
    override operator fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
