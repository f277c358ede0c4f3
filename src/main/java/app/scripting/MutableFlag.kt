package app.scripting

/**
 * A slot that a block run on the runtime's thread fills for the caller waiting on it.
 */
class MutableFlag {
    var value: Any? = null
}
