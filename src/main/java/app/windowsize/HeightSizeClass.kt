package app.windowsize

class HeightSizeClass(val value: Int) {

    companion object {
        val COMPACT: HeightSizeClass = HeightSizeClass(0)
        val MEDIUM: HeightSizeClass  = HeightSizeClass(1)
        val EXPANDED: HeightSizeClass = HeightSizeClass(2)
    }

    /**
     * Returns true when the provided object is equal to `this` instance
     * @param other the object to compare to `this` instance
     */
    override fun equals(other: Any?): Boolean {
        // Two instances are equal only when their exact class and value match, so a subclass never
        // equals a base instance.
        return if (this === other) {
            true
        } else {
            other != null && HeightSizeClass::class.java == other.javaClass && this.value == (other as HeightSizeClass).value
        }
    }

    /**
     * Returns an integer associated with the current instance
     */
    override fun hashCode(): Int {
        // Equal instances share a value, so this stays consistent with equals.
        return value.toInt()
    }

    /**
     * Returns a String object representing this instance
     */
    override fun toString(): String {
        // Matching uses equals, so HeightSizeClass(1) prints "WindowHeightSizeClass: MEDIUM";
        // values outside 0..2 print UNKNOWN.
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

        return "WindowHeightSizeClass: $sizeName"
    }
}
