package slider

/** A slider that takes a new value from outside (null clears it). */
fun interface SliderHost {
    fun updateValue(value: Float?)
}
