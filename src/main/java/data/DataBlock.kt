package data

/** A block of bytes whose size a reader asks for before reading it. */
class DataBlock(val bytes: ByteArray) {
    val length: Long get() = bytes.size.toLong()
}
