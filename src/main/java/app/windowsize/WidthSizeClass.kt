package app.windowsize

class WidthSizeClass(val value: Int) {
    companion object {
        val COMPACT: WidthSizeClass = WidthSizeClass(0)
        val MEDIUM: WidthSizeClass = WidthSizeClass(1)
        val EXPANDED: WidthSizeClass = WidthSizeClass(2)
    }

    /**
     * Returns true when the provided object is equal to `this` instance
     * @param other the object to compare to `this` instance
     */
    override fun equals(other: Any?): Boolean {
        // Equality requires the exact same class and the same value; subclasses never match.
        return if (this === other) {
            true
        } else if (other != null && WidthSizeClass::class.java == other.javaClass) {
            value == (other as WidthSizeClass).value
        } else {
            false
        }
    }

    /**
     * Returns an integer associated with the current instance
     */
    override fun hashCode(): Int {
        // Consistent with equals because equal instances always carry the same value.
        return value.toInt()
    }

    /**
     * Returns a String object representing this instance
     */
    override fun toString(): String {
        // Any instance with value 0, 1 or 2 gets its name, since matching uses equals; other
        // values print UNKNOWN.
        val sizeName: String = when (val size = this) {
            COMPACT-> {
                "COMPACT"
            }
            MEDIUM-> {
                "MEDIUM"
            }
            EXPANDED-> {
                "EXPANDED"
            }
            else -> {
                "UNKNOWN"
            }
        }

        return "WindowWidthSizeClass: $sizeName"
    }
}
