package T

/** Stands in for the Compose runtime observer a set's elements are handed to ([y]); the served runtime keeps it internal. */
fun interface u_2 {
    fun y(element: Any?)
}
