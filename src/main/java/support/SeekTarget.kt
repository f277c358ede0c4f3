package support

/**
 * Something that can be moved to a position, with a controller that is reset before each move
 * (StringBuilderUtils.restartAt).
 */
interface SeekTarget {
    fun controller(): Controller

    fun moveTo(value: Long)

    interface Controller {
        fun reset()
    }
}
