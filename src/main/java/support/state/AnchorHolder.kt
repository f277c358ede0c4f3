package support.state

/** Holds the container whose part a posted task starts. */
interface AnchorHolder {
    val container: AnchorContainer
}

/** Keeps its part once created, so later runs start the same one. */
class AnchorContainer {
    var part: AnchorPart? = null
}

/** A part that is started on demand and remembers it. */
class AnchorPart {
    var started = false
        private set

    fun start() {
        started = true
    }
}
