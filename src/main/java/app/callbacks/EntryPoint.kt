/*
 * Wraps a nullable entry point string, fixed at construction.
 */
package app.callbacks

class EntryPoint {
    val value: String?

    constructor(entryPoint: String?) {
        this.value = entryPoint
    }

}
