package streams

/** Reads an image header from a stream: big-endian shorts, runs of bytes, and skips. */
interface StreamOpener {
    fun readShort(): Short

    fun readUnsignedShort(): Int

    fun readFully(start: Int, buffer: ByteArray): Int

    fun skip(bytesToSkip: Long): Long
}
