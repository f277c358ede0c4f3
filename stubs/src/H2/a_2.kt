package H2

/** Stands in for the callback an internal holder (G2.b_2) hands its value to. */
fun interface a_2 {
    fun a(value: G2.i_2)
}
