package runner

/** A slot that holds one state value, empty until set. */
class StateSlot {
    @Volatile
    var value: Any? = null
}
