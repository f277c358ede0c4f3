/*
 * Holds a pair of values, from and to, compared field by field with null-safe equality and a
 * matching hash, so equal pairs always hash alike.
 */
package app.bridge2

class ConvertTask(
    @JvmField val from: Any?,
    @JvmField val to: Any?
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ConvertTask) return false
        val that = o
        return from == that.from && to == that.to
    }

    override fun hashCode(): Int {
        var result = from?.hashCode() ?: 0
        result = 31 * result + (if (to != null) to.hashCode() else 0)
        return result
    }

    override fun toString(): String {
        return ("ConvertTask(from=" + from + ", to=" + to + ")")
    }
}
